/*
 * Maps SubStickerCategory objects to their SQLite table through DBFlow's ModelAdapter, pairing
 * each fixed SQL string with a method that binds the model's values to its placeholders in the
 * same order. Inserts leave out id so the AUTOINCREMENT key is generated, and the auto-increment
 * saver writes that key back through setId. Update, delete and the exists check all locate the row
 * by id, while loadFromCursor fills a model from a result row by column name. The column list
 * appears in several places at once: the Property fields, ALL_COLUMN_PROPERTIES, the SQL strings
 * and the bind methods, so every one of them must change together.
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

public final class SubStickerCategory_Table extends ModelAdapter<SubStickerCategory> {

  /**
   * Primary Key
  */
  public static final Property<Integer> id = new Property<>(SubStickerCategory.class, "id");

  public static final Property<String> image_name = new Property<>(SubStickerCategory.class, "image_name");

  public static final Property<String> key = new Property<>(SubStickerCategory.class, "key");

  public static final Property<String> url1 = new Property<>(SubStickerCategory.class, "url1");

  public static final Property<String> path1 = new Property<>(SubStickerCategory.class, "path1");

  public static final Property<String> cat_key = new Property<>(SubStickerCategory.class, "cat_key");

  public static final Property<Integer> complete = new Property<>(SubStickerCategory.class, "complete");

  public static final Property<String> thumb_url = new Property<>(SubStickerCategory.class, "thumb_url");

  public static final Property<Long> size = new Property<>(SubStickerCategory.class, "size");

  /**
   * Same order as the columns in the creation query, id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,image_name,key,url1,path1,cat_key,complete,thumb_url,size};

  public SubStickerCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SubStickerCategory> getModelClass() {
    return SubStickerCategory.class;
  }

  @Override
  public final SubStickerCategory newInstance() {
    return new SubStickerCategory();
  }

  @Override
  public final Property getProperty(String name) {
    // Normalising the name to its backticked form lets "size" and the quoted form both return the
    // size property; an unknown column throws IllegalArgumentException rather than returning null.
    final String quoteIfNeeded = QueryBuilder.quoteIfNeeded(name);
    switch (quoteIfNeeded) {
      case "`id`": {
        return id;
      }
      case "`image_name`": {
        return image_name;
      }
      case "`key`": {
        return key;
      }
      case "`url1`": {
        return url1;
      }
      case "`path1`": {
        return path1;
      }
      case "`cat_key`": {
        return cat_key;
      }
      case "`complete`": {
        return complete;
      }
      case "`thumb_url`": {
        return thumb_url;
      }
      case "`size`": {
        return size;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SubStickerCategory model, Number id) {
    // Called with the generated row id after an insert; intValue() turns the Number into the
    // model's int id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SubStickerCategory model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Has to match the AUTOINCREMENT column declared in getCreationQuery.
    return "id";
  }

  @Override
  public final ModelSaver<SubStickerCategory> createSingleModelSaver() {
    // This saver works through getAutoIncrementingId and updateAutoIncrement, so inserted models
    // end up holding their new id.
    return new AutoIncrementModelSaver<SubStickerCategory>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SubStickerCategory model) {
    // Leaving id out lets the database choose it; a freshly built SubStickerCategory still has id
    // 0 at this point.
    contentValues.put("`image_name`", model.getImage_name());
    contentValues.put("`key`", model.getKey());
    contentValues.put("`url1`", model.getUrl1());
    contentValues.put("`path1`", model.getPath1());
    contentValues.put("`cat_key`", model.getCat_key());
    contentValues.put("`complete`", model.getComplete());
    contentValues.put("`thumb_url`", model.getThumb_url());
    contentValues.put("`size`", model.getSize());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SubStickerCategory model) {
    // Adds the id ahead of the eight data columns that bindToInsertValues supplies.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SubStickerCategory model,
      int start) {
    // Placeholders are 1-based and shifted by start: start 0 suits the eight-placeholder insert
    // query, while bindToStatement passes 1 so these values occupy 2 to 9 behind the id.
    statement.bindStringOrNull(1 + start, model.getImage_name());
    statement.bindStringOrNull(2 + start, model.getKey());
    statement.bindStringOrNull(3 + start, model.getUrl1());
    statement.bindStringOrNull(4 + start, model.getPath1());
    statement.bindStringOrNull(5 + start, model.getCat_key());
    // complete is an int and size a long, and both go through bindLong for their INTEGER columns;
    // the string columns use bindStringOrNull so null becomes SQL NULL.
    statement.bindLong(6 + start, model.getComplete());
    statement.bindStringOrNull(7 + start, model.getThumb_url());
    statement.bindLong(8 + start, model.getSize());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SubStickerCategory model) {
    // Fills the id slot that getCompiledStatementQuery places first, then shifts the rest by one.
    statement.bindLong(1 , model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SubStickerCategory model) {
    // Binds 1 to 9 cover the SET list in its written order, starting with id; bind 10 is the WHERE
    // id, so the row found and the id written are the same value.
    statement.bindLong(1 , model.getId());
    statement.bindStringOrNull(2 , model.getImage_name());
    statement.bindStringOrNull(3 , model.getKey());
    statement.bindStringOrNull(4 , model.getUrl1());
    statement.bindStringOrNull(5 , model.getPath1());
    statement.bindStringOrNull(6 , model.getCat_key());
    statement.bindLong(7 , model.getComplete());
    statement.bindStringOrNull(8 , model.getThumb_url());
    statement.bindLong(9 , model.getSize());
    statement.bindLong(10, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SubStickerCategory model) {
    // Binds the id into the single WHERE placeholder of the delete query.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SubStickerCategory model) {
    // Each field is read by column name, so a query that selects only some columns still loads,
    // with the others getting the cursor's default values.
    model.setId(cursor.getIntOrDefault("id"));
    model.setImage_name(cursor.getStringOrDefault("image_name"));
    model.setKey(cursor.getStringOrDefault("key"));
    model.setUrl1(cursor.getStringOrDefault("url1"));
    model.setPath1(cursor.getStringOrDefault("path1"));
    model.setCat_key(cursor.getStringOrDefault("cat_key"));
    model.setComplete(cursor.getIntOrDefault("complete"));
    model.setThumb_url(cursor.getStringOrDefault("thumb_url"));
    model.setSize(cursor.getLongOrDefault("size"));
  }

  @Override
  public final boolean exists(SubStickerCategory model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or negative cannot have a row yet, so the count query runs only for
    // positive ids; for id 3 it checks WHERE id = 3.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(SubStickerCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SubStickerCategory model) {
    // A single equality on the primary key; exists passes this clause to its count query.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // id is declared INTEGER PRIMARY KEY AUTOINCREMENT, complete and size are INTEGER, and the
    // rest are TEXT, matching how the bind methods bind each value.
    return "CREATE TABLE IF NOT EXISTS `SubStickerCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `image_name` TEXT, `key` TEXT, `url1` TEXT, `path1` TEXT, `cat_key` TEXT, `complete` INTEGER, `thumb_url` TEXT, `size` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Eight placeholders, without id, for inserts that let the database generate the key.
    return "INSERT INTO `SubStickerCategory`(`image_name`,`key`,`url1`,`path1`,`cat_key`,`complete`,`thumb_url`,`size`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nine placeholders including id, in the order bindToStatement binds them.
    return "INSERT INTO `SubStickerCategory`(`id`,`image_name`,`key`,`url1`,`path1`,`cat_key`,`complete`,`thumb_url`,`size`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets every column including id, then selects the row with a tenth placeholder; see
    // bindToUpdateStatement.
    return "UPDATE `SubStickerCategory` SET `id`=?,`image_name`=?,`key`=?,`url1`=?,`path1`=?,`cat_key`=?,`complete`=?,`thumb_url`=?,`size`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SubStickerCategory` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted like the table name inside every SQL string above.
    return "`SubStickerCategory`";
  }
}
