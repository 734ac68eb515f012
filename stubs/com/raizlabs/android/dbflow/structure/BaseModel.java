// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A row object: save() inserts it, or updates its row when that already exists. */
public class BaseModel {

    @SuppressWarnings("unchecked")
    public boolean save() {
        ModelAdapter<BaseModel> adapter = (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
        return adapter.save(this);
    }
}
