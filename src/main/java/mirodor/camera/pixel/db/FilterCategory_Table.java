/*
 * Maps FilterCategory objects to rows of the SQLite table `FilterCategory` for the DBFlow library.
 * The static Property constants name each column for building queries, and the SQL strings define
 * the table and its insert, update and delete statements. The bind methods fill those statements'
 * placeholders from the model's getters, in the same column order as the SQL. loadFromCursor goes
 * the other way, copying a result row into a model. The id column is an auto-increment key, so
 * plain inserts leave it out and the new key is written back through updateAutoIncrement, while
 * getPrimaryConditionClause and exists find a row by that id.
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
 * Each column appears in five places that must agree in name and order: its Property, the SQL
 * strings, the bind methods, loadFromCursor and getProperty.
 */
public final class FilterCategory_Table extends ModelAdapter<FilterCategory> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(FilterCategory.class, "id");

  public static final Property<String> cat_name = new Property<String>(FilterCategory.class, "cat_name");

  public static final Property<String> cat_key = new Property<String>(FilterCategory.class, "cat_key");

  public static final Property<String> image_name = new Property<String>(FilterCategory.class, "image_name");

  public static final Property<String> cat_thumb_url = new Property<String>(FilterCategory.class, "cat_thumb_url");

  public static final Property<String> cat_thumb_path = new Property<String>(FilterCategory.class, "cat_thumb_path");

  public static final Property<Integer> complete = new Property<Integer>(FilterCategory.class, "complete");

  public static final Property<String> cat_description = new Property<String>(FilterCategory.class, "cat_description");

  public static final Property<String> cat_image = new Property<String>(FilterCategory.class, "cat_image");

  public static final Property<String> cat_color = new Property<String>(FilterCategory.class, "cat_color");

  /**
   * Although named position, this column is typed String and stored as TEXT, unlike edit_position,
   * which is an Integer stored as INTEGER; ordering by position therefore compares text, so "10"
   * sorts before "9".
   */
  public static final Property<String> position = new Property<String>(FilterCategory.class, "position");

  public static final Property<String> tag = new Property<String>(FilterCategory.class, "tag");

  public static final Property<Integer> edit_position = new Property<Integer>(FilterCategory.class, "edit_position");

  /**
   * Returned by getAllColumnProperties and holds all 13 columns in the same order as
   * getCreationQuery.
   */
  @SuppressWarnings("unchecked")
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, cat_name, cat_key, image_name, cat_thumb_url, cat_thumb_path, complete, cat_description, cat_image, cat_color, position, tag, edit_position};

  public FilterCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FilterCategory> getModelClass() {
    return FilterCategory.class;
  }

  @Override
  public final FilterCategory newInstance() {
    return new FilterCategory();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "cat_name" and "`cat_name`" reach the same
    // case; any other name, including a column of a different table, falls to the default and
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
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
      case "`cat_color`":
        return cat_color;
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
  public final void updateAutoIncrement(FilterCategory model, Number id) {
    // Receives the key SQLite assigned to a newly inserted row; intValue converts that Number to
    // the int the model stores, so a returned 42 becomes id 42.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(FilterCategory model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the same column as the id Property and the AUTOINCREMENT key in getCreationQuery.
    return "id";
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, matching the quoted identifiers used in every
    // SQL string below.
    return "`FilterCategory`";
  }

  @Override
  public final  ModelSaver<FilterCategory> createSingleModelSaver() {
    // The auto-increment saver works together with getAutoIncrementingId and updateAutoIncrement,
    // so that after an insert the generated key ends up in the model.
    return new AutoIncrementModelSaver<FilterCategory>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FilterCategory model) {
    // id is left out here so that SQLite assigns it on insert; bindToContentValues adds it when
    // the full row is needed.
    values.put("`cat_name`", model.getCat_name());
    values.put("`cat_key`", model.getCat_key());
    values.put("`image_name`", model.getImage_name());
    values.put("`cat_thumb_url`", model.getCat_thumb_url());
    values.put("`cat_thumb_path`", model.getCat_thumb_path());
    values.put("`complete`", model.getComplete());
    values.put("`cat_description`", model.getCat_description());
    values.put("`cat_image`", model.getCat_image());
    values.put("`cat_color`", model.getCat_color());
    values.put("`position`", model.getPosition());
    values.put("`tag`", model.getTag());
    values.put("`edit_position`", model.getEdit_position());
  }

  @Override
  public final void bindToContentValues(ContentValues values, FilterCategory model) {
    // Puts id first and then reuses bindToInsertValues for the other 12 columns, so the two value
    // sets cannot list different columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FilterCategory model, int start) {
    // Placeholders count from 1, offset by start: with start 0 these fill the 12 slots of
    // getInsertStatementQuery, with cat_name at 1 and edit_position at 12. The order must follow
    // that query's column list exactly, because a swapped line would store values in the wrong
    // columns without any error. bindStringOrNull binds SQL NULL for a null string.
    statement.bindStringOrNull(1 + start, model.getCat_name());
    statement.bindStringOrNull(2 + start, model.getCat_key());
    statement.bindStringOrNull(3 + start, model.getImage_name());
    statement.bindStringOrNull(4 + start, model.getCat_thumb_url());
    statement.bindStringOrNull(5 + start, model.getCat_thumb_path());
    // complete is bound as a whole number with bindLong, matching its INTEGER column.
    statement.bindLong(6 + start, model.getComplete());
    statement.bindStringOrNull(7 + start, model.getCat_description());
    statement.bindStringOrNull(8 + start, model.getCat_image());
    statement.bindStringOrNull(9 + start, model.getCat_color());
    statement.bindStringOrNull(10 + start, model.getPosition());
    statement.bindStringOrNull(11 + start, model.getTag());
    statement.bindLong(12 + start, model.getEdit_position());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FilterCategory model) {
    // Binds id to slot 1 and shifts the rest by start 1, so cat_name lands on 2 and edit_position
    // on 13, the 13 placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FilterCategory model) {
    // Slots 1 to 13 fill the SET list of getUpdateStatementQuery in column order, and slot 14
    // repeats the id for the WHERE clause. Both ids come from the same model, so the update
    // rewrites the row under its existing key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getCat_name());
    statement.bindStringOrNull(3, model.getCat_key());
    statement.bindStringOrNull(4, model.getImage_name());
    statement.bindStringOrNull(5, model.getCat_thumb_url());
    statement.bindStringOrNull(6, model.getCat_thumb_path());
    statement.bindLong(7, model.getComplete());
    statement.bindStringOrNull(8, model.getCat_description());
    statement.bindStringOrNull(9, model.getCat_image());
    statement.bindStringOrNull(10, model.getCat_color());
    statement.bindStringOrNull(11, model.getPosition());
    statement.bindStringOrNull(12, model.getTag());
    statement.bindLong(13, model.getEdit_position());
    statement.bindLong(14, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FilterCategory model) {
    // The single placeholder is the `id`=? in the WHERE clause of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement do nothing when the table is already there, so it does not
    // alter an existing table whose columns differ from these.
    return "CREATE TABLE IF NOT EXISTS `FilterCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cat_name` TEXT, `cat_key` TEXT, `image_name` TEXT, `cat_thumb_url` TEXT, `cat_thumb_path` TEXT, `complete` INTEGER, `cat_description` TEXT, `cat_image` TEXT, `cat_color` TEXT, `position` TEXT, `tag` TEXT, `edit_position` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so that SQLite chooses the key; its 12 placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `FilterCategory`(`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`cat_color`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id as the first column, for inserting a model whose key is already set; its 13
    // placeholders are filled by bindToStatement.
    return "INSERT INTO `FilterCategory`(`id`,`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`cat_color`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `FilterCategory` SET `id`=?,`cat_name`=?,`cat_key`=?,`image_name`=?,`cat_thumb_url`=?,`cat_thumb_path`=?,`complete`=?,`cat_description`=?,`cat_image`=?,`cat_color`=?,`position`=?,`tag`=?,`edit_position`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FilterCategory` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FilterCategory model) {
    // Columns are looked up by name, not position, so the cursor's column order does not matter.
    // The OrDefault readers give 0 for an int and null for a string when a column is NULL or
    // absent, so a select of only some columns leaves the other fields at those values.
    model.setId(cursor.getIntOrDefault("id"));
    model.setCat_name(cursor.getStringOrDefault("cat_name"));
    model.setCat_key(cursor.getStringOrDefault("cat_key"));
    model.setImage_name(cursor.getStringOrDefault("image_name"));
    model.setCat_thumb_url(cursor.getStringOrDefault("cat_thumb_url"));
    model.setCat_thumb_path(cursor.getStringOrDefault("cat_thumb_path"));
    model.setComplete(cursor.getIntOrDefault("complete"));
    model.setCat_description(cursor.getStringOrDefault("cat_description"));
    model.setCat_image(cursor.getStringOrDefault("cat_image"));
    model.setCat_color(cursor.getStringOrDefault("cat_color"));
    model.setPosition(cursor.getStringOrDefault("position"));
    model.setTag(cursor.getStringOrDefault("tag"));
    model.setEdit_position(cursor.getIntOrDefault("edit_position"));
  }

  @Override
  public final boolean exists(FilterCategory model, DatabaseWrapper wrapper) {
    // Returns false without querying when the id is 0 or negative, as for a model not yet
    // inserted; otherwise it counts the rows that match the primary key and reports whether there
    // are any.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(FilterCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FilterCategory model) {
    // Builds the single condition `id` = model id, which exists uses to find the model's row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
