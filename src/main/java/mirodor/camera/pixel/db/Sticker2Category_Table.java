/*
 * Maps Sticker2Category objects to and from the SQLite table `Sticker2Category` for DBFlow. It
 * supplies the create, insert, update and delete SQL and binds model getters to the `?`
 * placeholders in the same column order those strings list. loadFromCursor reads a row back by
 * column name. The id column is autoincremented, so the plain insert leaves it out and the saver
 * can store the generated key through updateAutoIncrement. Any column added or reordered must
 * change the query strings, the binding methods, the property fields and the cursor mapping
 * together.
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

public final class Sticker2Category_Table extends ModelAdapter<Sticker2Category> {
    /**
     * Primary Key
     */
    public static final Property<Integer> id = new Property<>(Sticker2Category.class, "id");

    public static final Property<String> cat_name = new Property<String>(Sticker2Category.class, "cat_name");

    public static final Property<String> cat_key = new Property<String>(Sticker2Category.class, "cat_key");

    public static final Property<String> image_name = new Property<String>(Sticker2Category.class, "image_name");

    public static final Property<String> cat_thumb_url = new Property<String>(Sticker2Category.class, "cat_thumb_url");

    public static final Property<String> cat_thumb_path = new Property<String>(Sticker2Category.class, "cat_thumb_path");

    public static final Property<Integer> complete = new Property<Integer>(Sticker2Category.class, "complete");

    public static final Property<String> cat_description = new Property<String>(Sticker2Category.class, "cat_description");

    public static final Property<String> cat_image = new Property<String>(Sticker2Category.class, "cat_image");

    public static final Property<String> position = new Property<String>(Sticker2Category.class, "position");

    public static final Property<String> tag = new Property<String>(Sticker2Category.class, "tag");

    public static final Property<Integer> edit_position = new Property<Integer>(Sticker2Category.class, "edit_position");

    /**
     * Listed in the same order as the columns in getCreationQuery; getAllColumnProperties hands
     * out this one shared array rather than a new one per call.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, cat_name, cat_key, image_name, cat_thumb_url, cat_thumb_path, complete, cat_description, cat_image, position, tag, edit_position};

    public Sticker2Category_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Sticker2Category> getModelClass() {
        return Sticker2Category.class;
    }

    @Override
    public final Sticker2Category newInstance() {
        return new Sticker2Category();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when they are missing, so "tag" and "`tag`" both
        // become "`tag`" and return the tag property; names that match no case, such as "Tag" or
        // another table's column, reach the default and throw.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`cat_key`":
                return cat_key;
            case "`edit_position`":
                return edit_position;
            case "`cat_thumb_url`":
                return cat_thumb_url;
            case "`cat_image`":
                return cat_image;
            case "`cat_name`":
                return cat_name;
            case "`cat_description`":
                return cat_description;
            case "`id`":
                return id;
            case "`position`":
                return position;
            case "`tag`":
                return tag;
            case "`complete`":
                return complete;
            case "`cat_thumb_path`":
                return cat_thumb_path;
            case "`image_name`":
                return image_name;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(Sticker2Category model, Number id) {
        // The database key arrives as a Number and is narrowed with intValue, so the model keeps
        // an int id; a key beyond int range would not survive this conversion.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(Sticker2Category model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op on a database that already has the table, so column
        // changes here do not alter an existing table.
        return "CREATE TABLE IF NOT EXISTS `Sticker2Category`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cat_name` TEXT, `cat_key` TEXT, `image_name` TEXT, `cat_thumb_url` TEXT, `cat_thumb_path` TEXT, `complete` INTEGER, `cat_description` TEXT, `cat_image` TEXT, `position` TEXT, `tag` TEXT, `edit_position` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out `id` so SQLite assigns the next autoincrement value; its 11 placeholders are
        // filled by bindToInsertStatement with start 0.
        return "INSERT INTO `Sticker2Category`(`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same insert with `id` included, giving 12 placeholders: bindToStatement binds id at 1
        // and then calls bindToInsertStatement with start 1 to fill 2 to 12.
        return "INSERT INTO `Sticker2Category`(`id`,`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final ModelSaver<Sticker2Category> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`Sticker2Category`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Has 13 placeholders: 12 in SET and a 13th for the WHERE key, which is why
        // bindToUpdateStatement binds the id twice.
        return "UPDATE `Sticker2Category` SET `id`=?,`cat_name`=?,`cat_key`=?,`image_name`=?,`cat_thumb_url`=?,`cat_thumb_path`=?,`complete`=?,`cat_description`=?,`cat_image`=?,`position`=?,`tag`=?,`edit_position`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Sticker2Category` WHERE `id`=?";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Sticker2Category model) {
        // Keys carry the same backtick quoting as the SQL strings; `id` is absent here so an
        // insert from these values lets the database pick the key.
        values.put("`cat_name`", model.getCat_name());
        values.put("`cat_key`", model.getCat_key());
        values.put("`image_name`", model.getImage_name());
        values.put("`cat_thumb_url`", model.getCat_thumb_url());
        values.put("`cat_thumb_path`", model.getCat_thumb_path());
        values.put("`complete`", model.getComplete());
        values.put("`cat_description`", model.getCat_description());
        values.put("`cat_image`", model.getCat_image());
        values.put("`position`", model.getPosition());
        values.put("`tag`", model.getTag());
        values.put("`edit_position`", model.getEdit_position());
    }

    @Override
    public final void bindToContentValues(ContentValues values, Sticker2Category model) {
        // Puts the id first and then reuses the insert values, so full and insert content values
        // differ only by the key.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Sticker2Category model, int start) {
        // Each position is offset by start: with start 0 cat_name goes to placeholder 1 of the
        // insert query, with start 1 to placeholder 2 of the compiled query. String columns may be
        // null and are bound as SQL NULL; complete and edit_position are bound as longs.
        statement.bindStringOrNull(1 + start, model.getCat_name());
        statement.bindStringOrNull(2 + start, model.getCat_key());
        statement.bindStringOrNull(3 + start, model.getImage_name());
        statement.bindStringOrNull(4 + start, model.getCat_thumb_url());
        statement.bindStringOrNull(5 + start, model.getCat_thumb_path());
        statement.bindLong(6 + start, model.getComplete());
        statement.bindStringOrNull(7 + start, model.getCat_description());
        statement.bindStringOrNull(8 + start, model.getCat_image());
        statement.bindStringOrNull(9 + start, model.getPosition());
        statement.bindStringOrNull(10 + start, model.getTag());
        statement.bindLong(11 + start, model.getEdit_position());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Sticker2Category model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Sticker2Category model) {
        // Placeholders 1 to 12 follow the SET order of getUpdateStatementQuery; changing one
        // without the other shifts every value into the wrong column.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getCat_name());
        statement.bindStringOrNull(3, model.getCat_key());
        statement.bindStringOrNull(4, model.getImage_name());
        statement.bindStringOrNull(5, model.getCat_thumb_url());
        statement.bindStringOrNull(6, model.getCat_thumb_path());
        statement.bindLong(7, model.getComplete());
        statement.bindStringOrNull(8, model.getCat_description());
        statement.bindStringOrNull(9, model.getCat_image());
        statement.bindStringOrNull(10, model.getPosition());
        statement.bindStringOrNull(11, model.getTag());
        statement.bindLong(12, model.getEdit_position());
        // The WHERE key repeats the model's id, so for id 7 the row with `id`=7 is rewritten with
        // id 7 again.
        statement.bindLong(13, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Sticker2Category model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Sticker2Category model) {
        // Columns are read by their unquoted names; a missing or NULL column falls back to the
        // cursor default, 0 for ints and null for strings, so an unloaded id stays 0.
        model.setId(cursor.getIntOrDefault("id"));
        model.setCat_name(cursor.getStringOrDefault("cat_name"));
        model.setCat_key(cursor.getStringOrDefault("cat_key"));
        model.setImage_name(cursor.getStringOrDefault("image_name"));
        model.setCat_thumb_url(cursor.getStringOrDefault("cat_thumb_url"));
        model.setCat_thumb_path(cursor.getStringOrDefault("cat_thumb_path"));
        model.setComplete(cursor.getIntOrDefault("complete"));
        model.setCat_description(cursor.getStringOrDefault("cat_description"));
        model.setCat_image(cursor.getStringOrDefault("cat_image"));
        model.setPosition(cursor.getStringOrDefault("position"));
        model.setTag(cursor.getStringOrDefault("tag"));
        model.setEdit_position(cursor.getIntOrDefault("edit_position"));
    }

    @Override
    public final boolean exists(Sticker2Category model, DatabaseWrapper wrapper) {
        // An id of 0 or below is treated as never saved and skips the query; otherwise a count is
        // run on the id clause and reports whether a row with that id is present.
        return model.getId() > 0 && SQLite.selectCountOf()
                .from(Sticker2Category.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Sticker2Category model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only the id takes part, so for a model with id 7 the clause is `id`=7 no matter what the
        // other fields hold.
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
