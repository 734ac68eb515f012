/*
 * Maps Go3Category objects to and from the `Go3Category` SQLite table through DBFlow's
 * ModelAdapter contract, which calls every method here. The static Property fields name the twelve
 * columns for query building, the query strings fix the column order, and the bind methods fill
 * each query's `?` placeholders in that same order. loadFromCursor handles the reverse direction,
 * from row to object. The id column is an autoincrement key: inserts leave it out, the saver
 * writes the assigned value back through updateAutoIncrement, and exists, update and delete all
 * locate a row by it.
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

/**
 * This class is automatically generated based on the {@link Go3Category} model class.
 */
public final class Go3Category_Table extends ModelAdapter<Go3Category> {

  /**
   * Primary Key.
   */
  public static final Property<Integer> id = new Property<Integer>(Go3Category.class, "id");

  public static final Property<String> cat_name = new Property<String>(Go3Category.class, "cat_name");

  public static final Property<String> cat_key = new Property<String>(Go3Category.class, "cat_key");

  public static final Property<String> image_name = new Property<String>(Go3Category.class, "image_name");

  public static final Property<String> cat_thumb_url = new Property<String>(Go3Category.class, "cat_thumb_url");

  public static final Property<String> cat_thumb_path = new Property<String>(Go3Category.class, "cat_thumb_path");

  public static final Property<Integer> complete = new Property<Integer>(Go3Category.class, "complete");

  public static final Property<String> cat_description = new Property<String>(Go3Category.class, "cat_description");

  public static final Property<String> cat_image = new Property<String>(Go3Category.class, "cat_image");

  /**
   * Stored as TEXT and bound as a string, unlike edit_position, which is an INTEGER column; SQLite
   * compares TEXT lexically, so in ordered queries "10" sorts before "9".
   */
  public static final Property<String> position = new Property<String>(Go3Category.class, "position");

  public static final Property<String> tag = new Property<String>(Go3Category.class, "tag");

  public static final Property<Integer> edit_position = new Property<Integer>(Go3Category.class, "edit_position");

  /**
   * Lists the columns in the same order as the CREATE TABLE statement and the compiled insert;
   * getAllColumnProperties returns this shared array itself, so changing its contents affects
   * every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,cat_name,cat_key,image_name,cat_thumb_url,cat_thumb_path,complete,cat_description,cat_image,position,tag,edit_position};

  public Go3Category_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final Class<Go3Category> getModelClass() {
    return Go3Category.class;
  }

  @Override
  public final Go3Category newInstance() {
    return new Go3Category();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "cat_name" and "`cat_name`" reach the same
    // case; any other name, including one that differs only in letter case, falls to the
    // exception.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":
        return id;
      case "`cat_name`":
        return cat_name;
      case "`cat_key`":
        return cat_key;
      case "`image_name`":
        return image_name;
      case "`cat_thumb_url`":
        return cat_thumb_url;
      case "`cat_thumb_path`":
        return cat_thumb_path;
      case "`complete`":
        return complete;
      case "`cat_description`":
        return cat_description;
      case "`cat_image`":
        return cat_image;
      case "`position`":
        return position;
      case "`tag`":
        return tag;
      case "`edit_position`":
        return edit_position;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Go3Category model, Number id) {
    // Receives the row id SQLite assigned on insert; intValue narrows it to the model's int key,
    // truncating any value beyond int range.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Go3Category model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Go3Category`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cat_name` TEXT, `cat_key` TEXT, `image_name` TEXT, `cat_thumb_url` TEXT, `cat_thumb_path` TEXT, `complete` INTEGER, `cat_description` TEXT, `cat_image` TEXT, `position` TEXT, `tag` TEXT, `edit_position` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits `id` so AUTOINCREMENT assigns it; its 11 placeholders are filled by
    // bindToInsertStatement, which with start 0 uses positions 1 to 11.
    return "INSERT INTO `Go3Category`(`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `id` as the first of 12 placeholders, matching bindToStatement, which puts id at 1
    // and the other columns at 2 to 12.
    return "INSERT INTO `Go3Category`(`id`,`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Takes 13 values: positions 1 to 12 set every column and position 13 is the WHERE key;
    // bindToUpdateStatement binds the same id to 1 and 13, so the row keeps its key.
    return "UPDATE `Go3Category` SET `id`=?,`cat_name`=?,`cat_key`=?,`image_name`=?,`cat_thumb_url`=?,`cat_thumb_path`=?,`complete`=?,`cat_description`=?,`cat_image`=?,`position`=?,`tag`=?,`edit_position`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Go3Category` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Go3Category`";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Go3Category model) {
    // The full-row variant puts the key first and then reuses the insert columns;
    // bindToInsertValues on its own leaves `id` out, as inserts need.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Go3Category model) {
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
  public final void bindToStatement(DatabaseStatement statement, Go3Category model) {
    statement.bindLong(1, model.getId());
    // Passing start 1 shifts each insert column one slot right, so cat_name lands at 2 and
    // edit_position at 12, after the id at 1.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Go3Category model, int start) {
    // Each index is the column's place in the insert list plus start; when adding a column, keep
    // these offsets in step with both insert queries. bindStringOrNull binds SQL NULL for a null
    // string.
    statement.bindStringOrNull(1 + start, model.getCat_name());
    statement.bindStringOrNull(2 + start, model.getCat_key());
    statement.bindStringOrNull(3 + start, model.getImage_name());
    statement.bindStringOrNull(4 + start, model.getCat_thumb_url());
    statement.bindStringOrNull(5 + start, model.getCat_thumb_path());
    // complete and edit_position go through bindLong, matching their INTEGER columns.
    statement.bindLong(6 + start, model.getComplete());
    statement.bindStringOrNull(7 + start, model.getCat_description());
    statement.bindStringOrNull(8 + start, model.getCat_image());
    statement.bindStringOrNull(9 + start, model.getPosition());
    statement.bindStringOrNull(10 + start, model.getTag());
    statement.bindLong(11 + start, model.getEdit_position());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Go3Category model) {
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
    statement.bindLong(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Go3Category model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Go3Category model) {
    // Columns are read by name, so the order of these calls need not match the table; a NULL or
    // absent column yields the cursor's default (0 for ints, null for strings) instead of
    // throwing.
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
  public final boolean exists(Go3Category model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or negative, such as a freshly constructed one, counts as absent
    // without a database query; otherwise a COUNT query on the primary-key clause decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(Go3Category.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Go3Category model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id alone, the only primary key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<Go3Category> createSingleModelSaver() {
    // The autoincrement saver inserts without `id` and then writes the generated key back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<Go3Category>();
  }
}
