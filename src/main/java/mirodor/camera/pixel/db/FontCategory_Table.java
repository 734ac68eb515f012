/*
 * Lets DBFlow store FontCategory objects in the SQLite table `FontCategory` and read them back.
 * Each column has a static Property for queries, a slot in the SQL strings below, a line in each
 * bind method and a line in loadFromCursor, all in the same order: id, key, description, font,
 * font_file, filename, fontimage, name, top_image, size, complete. id is an auto-increment primary
 * key. Plain inserts skip it and updateAutoIncrement stores the assigned key, while updates,
 * deletes, exists and getPrimaryConditionClause all locate the row by it.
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

public final class FontCategory_Table extends ModelAdapter<FontCategory> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(FontCategory.class, "id");

  /**
   * KEY is an SQLite keyword; the backtick quoting in every statement below is what lets it serve
   * as a column name.
   */
  public static final Property<String> key = new Property<String>(FontCategory.class, "key");

  public static final Property<String> description = new Property<String>(FontCategory.class, "description");

  public static final Property<String> font = new Property<String>(FontCategory.class, "font");

  public static final Property<String> font_file = new Property<String>(FontCategory.class, "font_file");

  public static final Property<String> filename = new Property<String>(FontCategory.class, "filename");

  public static final Property<String> fontimage = new Property<String>(FontCategory.class, "fontimage");

  public static final Property<String> name = new Property<String>(FontCategory.class, "name");

  public static final Property<String> top_image = new Property<String>(FontCategory.class, "top_image");

  /**
   * size is the only Long column: it is stored as INTEGER, bound with bindLong and read with
   * getLongOrDefault, so values beyond the int range keep their value when saved and read back.
   */
  public static final Property<Long> size = new Property<Long>(FontCategory.class, "size");

  public static final Property<Integer> complete = new Property<Integer>(FontCategory.class, "complete");

  @SuppressWarnings("unchecked")
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, key, description, font, font_file, filename, fontimage, name, top_image, size, complete};

  public FontCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FontCategory> getModelClass() {
    return FontCategory.class;
  }

  @Override
  public final FontCategory newInstance() {
    return new FontCategory();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name to its backtick-quoted form before matching, so "key" and "`key`" both
    // return the key Property; an unknown name throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`key`":
        return key;
      case "`description`":
        return description;
      case "`font`":
        return font;
      case "`font_file`":
        return font_file;
      case "`filename`":
        return filename;
      case "`fontimage`":
        return fontimage;
      case "`name`":
        return name;
      case "`top_image`":
        return top_image;
      case "`size`":
        return size;
      case "`complete`":
        return complete;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(FontCategory model, Number id) {
    // Receives the key SQLite generated for a new row and stores it in the model as an int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(FontCategory model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must agree with the id Property and the AUTOINCREMENT column declared in getCreationQuery.
    return "id";
  }

  @Override
  public final String getTableName() {
    return "`FontCategory`";
  }

  @Override
  public final  ModelSaver<FontCategory> createSingleModelSaver() {
    // Works with getAutoIncrementingId and updateAutoIncrement to handle the generated id on
    // insert.
    return new AutoIncrementModelSaver<FontCategory>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FontCategory model) {
    // Lists every column but id; bindToContentValues puts id first and then calls this, so both
    // value sets share one list.
    values.put("`key`", model.getKey());
    values.put("`description`", model.getDescription());
    values.put("`font`", model.getFont());
    values.put("`font_file`", model.getFont_file());
    values.put("`filename`", model.getFilename());
    values.put("`fontimage`", model.getFontimage());
    values.put("`name`", model.getName());
    values.put("`top_image`", model.getTop_image());
    values.put("`size`", model.getSize());
    values.put("`complete`", model.getComplete());
  }

  @Override
  public final void bindToContentValues(ContentValues values, FontCategory model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FontCategory model, int start) {
    // Slot numbers run from 1 plus start to 10 plus start and must follow the column order of
    // getInsertStatementQuery; with start 0, key binds to 1 and complete to 10.
    statement.bindStringOrNull(1 + start, model.getKey());
    statement.bindStringOrNull(2 + start, model.getDescription());
    statement.bindStringOrNull(3 + start, model.getFont());
    statement.bindStringOrNull(4 + start, model.getFont_file());
    statement.bindStringOrNull(5 + start, model.getFilename());
    statement.bindStringOrNull(6 + start, model.getFontimage());
    statement.bindStringOrNull(7 + start, model.getName());
    statement.bindStringOrNull(8 + start, model.getTop_image());
    // size and complete use bindLong, which always binds a number, while the string columns may be
    // bound as NULL.
    statement.bindLong(9 + start, model.getSize());
    statement.bindLong(10 + start, model.getComplete());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FontCategory model) {
    // With id at slot 1 and start 1, key moves to 2 and complete to 11, matching the 11
    // placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FontCategory model) {
    // Slots 1 to 11 are the SET values in query order and slot 12 is the WHERE id. Adding a column
    // means inserting it into the SET list and renumbering every slot after it, including the
    // final id slot.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getKey());
    statement.bindStringOrNull(3, model.getDescription());
    statement.bindStringOrNull(4, model.getFont());
    statement.bindStringOrNull(5, model.getFont_file());
    statement.bindStringOrNull(6, model.getFilename());
    statement.bindStringOrNull(7, model.getFontimage());
    statement.bindStringOrNull(8, model.getName());
    statement.bindStringOrNull(9, model.getTop_image());
    statement.bindLong(10, model.getSize());
    statement.bindLong(11, model.getComplete());
    statement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FontCategory model) {
    // Fills the only placeholder, the id in the WHERE clause of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // Column types follow the Property types: TEXT for String and INTEGER for the Integer and Long
    // columns.
    return "CREATE TABLE IF NOT EXISTS `FontCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `description` TEXT, `font` TEXT, `font_file` TEXT, `filename` TEXT, `fontimage` TEXT, `name` TEXT, `top_image` TEXT, `size` INTEGER, `complete` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FontCategory`(`key`,`description`,`font`,`font_file`,`filename`,`fontimage`,`name`,`top_image`,`size`,`complete`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FontCategory`(`id`,`key`,`description`,`font`,`font_file`,`filename`,`fontimage`,`name`,`top_image`,`size`,`complete`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets id together with every other column; the same id is bound in the first and last slots,
    // so the key stays unchanged.
    return "UPDATE `FontCategory` SET `id`=?,`key`=?,`description`=?,`font`=?,`font_file`=?,`filename`=?,`fontimage`=?,`name`=?,`top_image`=?,`size`=?,`complete`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FontCategory` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FontCategory model) {
    // Each value is fetched by column name, so a cursor from a select of only some columns leaves
    // the rest at 0, 0L or null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setKey(cursor.getStringOrDefault("key"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setFont(cursor.getStringOrDefault("font"));
    model.setFont_file(cursor.getStringOrDefault("font_file"));
    model.setFilename(cursor.getStringOrDefault("filename"));
    model.setFontimage(cursor.getStringOrDefault("fontimage"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setTop_image(cursor.getStringOrDefault("top_image"));
    model.setSize(cursor.getLongOrDefault("size"));
    model.setComplete(cursor.getIntOrDefault("complete"));
  }

  @Override
  public final boolean exists(FontCategory model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a model with no assigned key is reported as absent
    // without running the count query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(FontCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FontCategory model) {
    // Matches the row by `id` alone; exists uses this clause for its count query.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
