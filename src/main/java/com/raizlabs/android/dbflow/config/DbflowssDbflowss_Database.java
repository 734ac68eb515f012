/*
 * Builds the DBFlow definition for the database named "Dbflowss" by registering fourteen generated
 * table adapters, each bound to this definition, with the shared holder at construction time. The
 * remaining methods return fixed settings: schema version 2, no backup, no consistency checks and
 * no foreign key support.
 */
package com.raizlabs.android.dbflow.config;

import mirodor.camera.pixel.db.BgCollage_Table;
import mirodor.camera.pixel.db.Dbflowss;
import mirodor.camera.pixel.db.FilterCategory_Table;
import mirodor.camera.pixel.db.FontCategory_Table;
import mirodor.camera.pixel.db.Go3Category_Table;
import mirodor.camera.pixel.db.GridCollage_Table;
import mirodor.camera.pixel.db.LightenCategory_Table;
import mirodor.camera.pixel.db.RecentSticker_Table;
import mirodor.camera.pixel.db.Sticker2Category_Table;
import mirodor.camera.pixel.db.StickerCategory_Table;
import mirodor.camera.pixel.db.SubFilterCategory_Table;
import mirodor.camera.pixel.db.SubGo3Category_Table;
import mirodor.camera.pixel.db.SubLightenCategory_Table;
import mirodor.camera.pixel.db.SubSticker2Category_Table;
import mirodor.camera.pixel.db.SubStickerCategory_Table;

public final class DbflowssDbflowss_Database extends DatabaseDefinition {
    public DbflowssDbflowss_Database(DatabaseHolder databaseHolder) {
        // Each adapter receives this definition as its owner, so all fourteen tables resolve to
        // the same database once registered through the holder.
        addModelAdapter(new BgCollage_Table(this), databaseHolder);
        addModelAdapter(new FilterCategory_Table(this), databaseHolder);
        addModelAdapter(new FontCategory_Table(this), databaseHolder);
        addModelAdapter(new Go3Category_Table(this), databaseHolder);
        addModelAdapter(new GridCollage_Table(this), databaseHolder);
        addModelAdapter(new LightenCategory_Table(this), databaseHolder);
        addModelAdapter(new RecentSticker_Table(this), databaseHolder);
        addModelAdapter(new Sticker2Category_Table(this), databaseHolder);
        addModelAdapter(new StickerCategory_Table(this), databaseHolder);
        addModelAdapter(new SubFilterCategory_Table(this), databaseHolder);
        addModelAdapter(new SubGo3Category_Table(this), databaseHolder);
        addModelAdapter(new SubLightenCategory_Table(this), databaseHolder);
        addModelAdapter(new SubSticker2Category_Table(this), databaseHolder);
        addModelAdapter(new SubStickerCategory_Table(this), databaseHolder);
    }

    /**
     * Ties this generated definition to the Dbflowss class, which the holder can use as the lookup
     * key for this database.
     */
    public final Class<?> getAssociatedDatabaseClassFile() {
        return Dbflowss.class;
    }

    public final boolean backupEnabled() {
        return false;
    }

    public final String getDatabaseName() {
        return "Dbflowss";
    }

    /**
     * The schema version stored on the device is compared with this value, so changing tables
     * without raising it leaves older installs on the old schema.
     */
    public final int getDatabaseVersion() {
        return 2;
    }

    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    /**
     * Returning false means foreign key constraints are not switched on for this database's
     * connections.
     */
    public final boolean isForeignKeysSupported() {
        return false;
    }
}
