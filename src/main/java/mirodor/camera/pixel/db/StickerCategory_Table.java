/*
 * Converts between StickerCategory objects and rows of the SQLite table `StickerCategory` under
 * DBFlow, with the same twelve columns and layout as the Sticker2Category adapter. Query strings
 * define placeholder order, and the bind methods fill placeholders from model getters in exactly
 * that order, while loadFromCursor copies columns back into a model by name. The autoincrement id
 * is skipped on plain insert and written back through updateAutoIncrement, and it alone identifies
 * a row for update, delete and exists. Adding or moving a column means editing the strings, bind
 * methods, properties and cursor mapping in step.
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

public final class StickerCategory_Table extends ModelAdapter<StickerCategory> {
    /**
     * Primary Key
     */
    public static final Property<Integer> id = new Property<>(StickerCategory.class, "id");

    public static final Property<String> cat_name = new Property<String>(StickerCategory.class, "cat_name");

    public static final Property<String> cat_key = new Property<String>(StickerCategory.class, "cat_key");

    public static final Property<String> image_name = new Property<String>(StickerCategory.class, "image_name");

    public static final Property<String> cat_thumb_url = new Property<String>(StickerCategory.class, "cat_thumb_url");

    public static final Property<String> cat_thumb_path = new Property<String>(StickerCategory.class, "cat_thumb_path");

    public static final Property<Integer> complete = new Property<Integer>(StickerCategory.class, "complete");

    public static final Property<String> cat_description = new Property<String>(StickerCategory.class, "cat_description");

    public static final Property<String> cat_image = new Property<String>(StickerCategory.class, "cat_image");

    public static final Property<String> position = new Property<String>(StickerCategory.class, "position");

    public static final Property<String> tag = new Property<String>(StickerCategory.class, "tag");

    public static final Property<Integer> edit_position = new Property<Integer>(StickerCategory.class, "edit_position");

    /**
     * Matches the column order of the CREATE statement and is returned as the same array instance
     * by getAllColumnProperties.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, cat_name, cat_key, image_name, cat_thumb_url, cat_thumb_path, complete, cat_description, cat_image, position, tag, edit_position};

    public StickerCategory_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<StickerCategory> getModelClass() {
        return StickerCategory.class;
    }

    @Override
    public final StickerCategory newInstance() {
        return new StickerCategory();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Normalises the name to its backtick-quoted form before the switch, so "id" and "`id`"
        // both return the id property; any name not listed, including different letter case,
        // throws IllegalArgumentException.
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
    public final void updateAutoIncrement(StickerCategory model, Number id) {
        // Stores the key the database generated after an insert; intValue narrows it to the int
        // the model holds.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(StickerCategory model) {
        // Returns the model's int id boxed as a Number; 0 means no key has been assigned yet.
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // Strings map to TEXT and ints to INTEGER; because of IF NOT EXISTS, running it against a
        // database that already has the table changes nothing.
        return "CREATE TABLE IF NOT EXISTS `StickerCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cat_name` TEXT, `cat_key` TEXT, `image_name` TEXT, `cat_thumb_url` TEXT, `cat_thumb_path` TEXT, `complete` INTEGER, `cat_description` TEXT, `cat_image` TEXT, `position` TEXT, `tag` TEXT, `edit_position` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // The 11 placeholders omit `id` so SQLite generates it, and are bound by
        // bindToInsertStatement with start 0.
        return "INSERT INTO `StickerCategory`(`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes `id` as the first of 12 placeholders, matching bindToStatement, which binds id
        // at 1 and shifts the rest by one.
        return "INSERT INTO `StickerCategory`(`id`,`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final ModelSaver<StickerCategory> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return "`StickerCategory`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twelve SET placeholders followed by the WHERE key make 13, and bindToUpdateStatement
        // fills the id at both 1 and 13.
        return "UPDATE `StickerCategory` SET `id`=?,`cat_name`=?,`cat_key`=?,`image_name`=?,`cat_thumb_url`=?,`cat_thumb_path`=?,`complete`=?,`cat_description`=?,`cat_image`=?,`position`=?,`tag`=?,`edit_position`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `StickerCategory` WHERE `id`=?";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, StickerCategory model) {
        // Keys use backtick-quoted names like the SQL strings; the id is left out so that it comes
        // from the database on insert.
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
    public final void bindToContentValues(ContentValues values, StickerCategory model) {
        // Adds the key ahead of the insert values, so this and bindToInsertValues stay consistent
        // by sharing the same code.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, StickerCategory model, int start) {
        // Positions are relative to start: start 0 serves the 11-placeholder insert, start 1 the
        // 12-placeholder compiled insert where position 1 already holds the id. Null strings bind
        // as SQL NULL; the two int columns bind as longs.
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
    public final void bindToStatement(DatabaseStatement statement, StickerCategory model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, StickerCategory model) {
        // Values 1 to 12 line up with the SET list of getUpdateStatementQuery; the order here must
        // match it column for column.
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
        // Binds the same id to the WHERE clause, so the statement rewrites only the row whose key
        // equals the model's current id.
        statement.bindLong(13, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, StickerCategory model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, StickerCategory model) {
        // Reads each column by unquoted name, falling back to 0 or null when a column is absent or
        // NULL, so a partial cursor still yields a model.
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
    public final boolean exists(StickerCategory model, DatabaseWrapper wrapper) {
        // Ids of 0 or less mean the model was never saved, and the count query is skipped; a
        // positive id runs a count against the id clause and reports whether a row with that id
        // exists.
        return model.getId() > 0 && SQLite.selectCountOf()
                .from(StickerCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(StickerCategory model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause contains only the primary key, so for id 12 it is `id`=12 and the other
        // fields have no effect on matching.
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
