/*
 * Maps SubSticker2Category objects to the SQLite table of the same name through DBFlow's
 * ModelAdapter contract, using one static Property per column and fixed SQL strings for create,
 * insert, update and delete. Each SQL string is paired with a bind method that fills its "?"
 * placeholders in the same column order, so a change to one needs the same change to the other.
 * The id column is an AUTOINCREMENT key: plain inserts leave it out, the adapter writes the
 * generated id back into the model, and update, delete and exists all find a row by id. Rows read
 * back are copied into a model column by column, by name.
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
 * Keeps no instance fields of its own; all column metadata lives in the static Property fields
 * below, shared by every query against this table.
 */
public final class SubSticker2Category_Table extends ModelAdapter<SubSticker2Category> {

  /**
   * Primary Key
  */
  public static final Property<Integer> id = new Property<>(SubSticker2Category.class, "id");

  public static final Property<String> image_name = new Property<>(SubSticker2Category.class, "image_name");

  public static final Property<String> key = new Property<>(SubSticker2Category.class, "key");

  public static final Property<String> url1 = new Property<>(SubSticker2Category.class, "url1");

  public static final Property<String> path1 = new Property<>(SubSticker2Category.class, "path1");

  public static final Property<String> cat_key = new Property<>(SubSticker2Category.class, "cat_key");

  public static final Property<Integer> complete = new Property<>(SubSticker2Category.class, "complete");

  public static final Property<String> thumb_url = new Property<>(SubSticker2Category.class, "thumb_url");

  public static final Property<Long> size = new Property<>(SubSticker2Category.class, "size");

  /**
   * Columns in table order, matching the creation query, with the id key first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,image_name,key,url1,path1,cat_key,complete,thumb_url,size};

  public SubSticker2Category_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SubSticker2Category> getModelClass() {
    return SubSticker2Category.class;
  }

  @Override
  public final SubSticker2Category newInstance() {
    return new SubSticker2Category();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either a bare name such as image_name or the backticked
    // form; both reach the same case. Any name that is not one of these nine columns falls to the
    // default and throws.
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
  public final void updateAutoIncrement(SubSticker2Category model, Number id) {
    // Receives the row id the database generated on insert; intValue() narrows the Number to int
    // before it is stored on the model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SubSticker2Category model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the same column that the creation query declares as the AUTOINCREMENT primary key.
    return "id";
  }

  @Override
  public final ModelSaver<SubSticker2Category> createSingleModelSaver() {
    // The auto-increment saver pairs with the three id methods above to read the key and write the
    // generated one back.
    return new AutoIncrementModelSaver<SubSticker2Category>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SubSticker2Category model) {
    // id is left out so SQLite assigns it through AUTOINCREMENT; bindToContentValues adds it when
    // the full row is wanted.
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
  public final void bindToContentValues(ContentValues contentValues, SubSticker2Category model) {
    // Puts the id first, then reuses the insert mapping for the other eight columns.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SubSticker2Category model,
      int start) {
    // start shifts every placeholder index: with start 0 the eight values fill placeholders 1 to 8
    // of the insert query; with start 1, as bindToStatement passes, image_name lands at 2 and size
    // at 9, after the id.
    statement.bindStringOrNull(1 + start, model.getImage_name());
    statement.bindStringOrNull(2 + start, model.getKey());
    statement.bindStringOrNull(3 + start, model.getUrl1());
    statement.bindStringOrNull(4 + start, model.getPath1());
    statement.bindStringOrNull(5 + start, model.getCat_key());
    // complete and size are bound as longs to match their INTEGER columns; only the text columns
    // go through bindStringOrNull, so a null string becomes SQL NULL.
    statement.bindLong(6 + start, model.getComplete());
    statement.bindStringOrNull(7 + start, model.getThumb_url());
    statement.bindLong(8 + start, model.getSize());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SubSticker2Category model) {
    // Placeholder 1 is the id of the compiled insert, which lists id before the other columns;
    // passing an offset of 1 keeps the remaining binds from overwriting it.
    statement.bindLong(1 , model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SubSticker2Category model) {
    // The update query has ten placeholders: nine for the SET list, which starts with id, and a
    // tenth for the WHERE clause, so the id is bound twice, at 1 and at 10. Reordering the SET
    // list means renumbering every bind here.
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
  public final void bindToDeleteStatement(DatabaseStatement statement, SubSticker2Category model) {
    // The delete query's only placeholder is the id in its WHERE clause.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SubSticker2Category model) {
    // Columns are looked up by name rather than position, so the cursor's column order does not
    // matter; each OrDefault read supplies a default value when the column is absent or NULL.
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
  public final boolean exists(SubSticker2Category model, DatabaseWrapper wrapper) {
    // Short-circuits on a non-positive id: a model never inserted, with id 0, returns false
    // without touching the database, while id 5 runs a count with WHERE id = 5 and returns whether
    // that yields data.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(SubSticker2Category.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SubSticker2Category model) {
    // Matches exactly one row through its primary key; exists builds its query on this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Column order and types must agree with ALL_COLUMN_PROPERTIES and the bind methods; IF NOT
    // EXISTS makes running it on an existing table a no-op.
    return "CREATE TABLE IF NOT EXISTS `SubSticker2Category`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `image_name` TEXT, `key` TEXT, `url1` TEXT, `path1` TEXT, `cat_key` TEXT, `complete` INTEGER, `thumb_url` TEXT, `size` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so the database assigns it; its eight placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `SubSticker2Category`(`image_name`,`key`,`url1`,`path1`,`cat_key`,`complete`,`thumb_url`,`size`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id as the first of nine columns; its placeholders are filled by bindToStatement.
    return "INSERT INTO `SubSticker2Category`(`id`,`image_name`,`key`,`url1`,`path1`,`cat_key`,`complete`,`thumb_url`,`size`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SubSticker2Category` SET `id`=?,`image_name`=?,`key`=?,`url1`=?,`path1`=?,`cat_key`=?,`complete`=?,`thumb_url`=?,`size`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SubSticker2Category` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already backtick-quoted, the same way the SQL strings above quote the table name.
    return "`SubSticker2Category`";
  }
}
