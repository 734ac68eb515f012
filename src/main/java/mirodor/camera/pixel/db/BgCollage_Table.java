/*
 * DBFlow ModelAdapter for BgCollage that maps its three int fields id, cat_id and bg_id onto the
 * BgCollage table. id is the autoincrementing primary key. The compiled-statement query writes all
 * three columns, while the insert query leaves id out so SQLite generates it, and
 * updateAutoIncrement stores the generated value back on the model. The bind methods fill
 * statement parameters in the same column order as the query strings, and update, delete and
 * exists all match rows on id.
 */
package mirodor.camera.pixel.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BgCollage_Table
        extends ModelAdapter<BgCollage>
{
    /**
     * Typed column handles for building queries, such as cat_id.eq(3).
     */
    public static final Property<Integer> id = new Property<>(BgCollage.class, "id");
    public static final Property<Integer> cat_id = new Property<>(BgCollage.class, "cat_id");
    public static final Property<Integer> bg_id = new Property<>(BgCollage.class, "bg_id");
    /**
     * Kept in the same column order as the creation and compiled statement queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = { id, cat_id, bg_id };

    public BgCollage_Table(DatabaseDefinition databaseDefinition)
    {
        super(databaseDefinition);
    }

    @Override
    public final Class<BgCollage> getModelClass()
    {
        return BgCollage.class;
    }

    @Override
    public final BgCollage newInstance()
    {
        return new BgCollage();
    }

    @Override
    public final Property getProperty(String columnName)
    {
        // Quoting first lets both "bg_id" and "`bg_id`" match the backticked cases; any other name
        // throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName)
        {
            case "`bg_id`":
                return bg_id;
            case "`id`":
                return id;
            case "`cat_id`":
                return cat_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(BgCollage collage, Number number)
    {
        // Receives the row id that the database generated for an insert; intValue keeps only the
        // low 32 bits of a larger value.
        collage.id = number.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(BgCollage collage)
    {
        return Integer.valueOf(collage.id);
    }

    @Override
    public final String getAutoIncrementingColumnName()
    {
        return "id";
    }

    @Override
    public final ModelSaver<BgCollage> createSingleModelSaver()
    {
        // Uses the saver for tables whose primary key is generated by the database.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getCompiledStatementQuery()
    {
        return "INSERT INTO `BgCollage`(`id`,`cat_id`,`bg_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery()
    {
        // Has four parameters because id appears in both SET and WHERE; bindToUpdateStatement
        // binds it at positions 1 and 4.
        return "UPDATE `BgCollage` SET `id`=?,`cat_id`=?,`bg_id`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery()
    {
        return "DELETE FROM `BgCollage` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery()
    {
        // id is omitted so SQLite's AUTOINCREMENT assigns it on insert.
        return "INSERT INTO `BgCollage`(`cat_id`,`bg_id`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery()
    {
        return "CREATE TABLE IF NOT EXISTS `BgCollage`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cat_id` INTEGER, `bg_id` INTEGER)";
    }

    @Override
    public final String getTableName()
    {
        return "`BgCollage`";
    }

    @Override
    public final IProperty[] getAllColumnProperties()
    {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BgCollage collage)
    {
        // getIntOrDefault yields 0 when a column is absent or null, so a partial cursor leaves
        // those fields at 0.
        collage.id = cursor.getIntOrDefault("id");
        collage.cat_id = cursor.getIntOrDefault("cat_id");
        collage.bg_id = cursor.getIntOrDefault("bg_id");
    }

    @Override
    public final boolean exists(BgCollage collage, DatabaseWrapper wrapper)
    {
        // A model with id 0 or less is treated as not stored without running any query; otherwise
        // a count on its id decides.
        return (collage.id > 0) && (SQLite.selectCountOf(new IProperty[0]).from(BgCollage.class).where(getPrimaryConditionClause(collage)).hasData(wrapper));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BgCollage collage)
    {
        OperatorGroup group = OperatorGroup.clause();
        group.and(id.eq(Integer.valueOf(collage.id)));
        return group;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BgCollage collage, int start)
    {
        // start shifts the parameter positions: with 0 the values fill positions 1 and 2 of the
        // insert query, and with 1 they follow id in the compiled query.
        statement.bindLong(start + 1, collage.cat_id);
        statement.bindLong(start + 2, collage.bg_id);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BgCollage collage)
    {
        statement.bindLong(1, collage.id);
        statement.bindLong(2, collage.cat_id);
        statement.bindLong(3, collage.bg_id);
        statement.bindLong(4, collage.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BgCollage collage)
    {
        statement.bindLong(1, collage.id);
    }

    @Override
    public final void bindToContentValues(ContentValues values, BgCollage collage)
    {
        // Adds id first, then reuses the insert values for the other two columns;
        // bindToInsertValues alone leaves id out.
        values.put("`id`", Integer.valueOf(collage.id));
        bindToInsertValues(values, collage);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BgCollage collage)
    {
        values.put("`cat_id`", Integer.valueOf(collage.cat_id));
        values.put("`bg_id`", Integer.valueOf(collage.bg_id));
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BgCollage collage)
    {
        // For id 5, cat_id 2, bg_id 7 this binds 1=5, 2=2, 3=7, matching the compiled statement's
        // column order.
        statement.bindLong(1, collage.id);
        bindToInsertStatement(statement, collage, 1);
    }
}
