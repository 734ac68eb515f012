package com.raizlabs.android.dbflow.config;

/**
 * The registration DBFlow's annotation processor writes: creates each database of the app, which
 * registers its table adapters with this holder. FlowManager.init(Context) uses it.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new DbflowssDbflowss_Database(this);
    }
}
