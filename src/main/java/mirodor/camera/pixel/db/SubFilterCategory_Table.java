/*
 * Maps SubFilterCategory objects to the SubFilterCategory SQLite table for DBFlow. Static Property
 * objects name the 22 columns for typed queries, and SQL strings define table creation and the
 * insert, update and delete statements. The bind methods fill those statements' placeholders from
 * the model's getters, in the same column order. Reading goes the other way: newInstance creates
 * an empty model and loadFromCursor copies each column into it by name through the setters.
 * Because placeholders are bound by position, the SQL strings, the bind methods and
 * ALL_COLUMN_PROPERTIES must list the columns identically.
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

public final class SubFilterCategory_Table extends ModelAdapter<SubFilterCategory> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(SubFilterCategory.class, "id");

  public static final Property<String> image_name = new Property<String>(SubFilterCategory.class, "image_name");

  public static final Property<String> key = new Property<String>(SubFilterCategory.class, "key");

  public static final Property<String> name1 = new Property<String>(SubFilterCategory.class, "name1");

  public static final Property<String> name2 = new Property<String>(SubFilterCategory.class, "name2");

  public static final Property<Integer> twins = new Property<Integer>(SubFilterCategory.class, "twins");

  public static final Property<Integer> effect1 = new Property<Integer>(SubFilterCategory.class, "effect1");

  public static final Property<Integer> effect2 = new Property<Integer>(SubFilterCategory.class, "effect2");

  public static final Property<String> url1 = new Property<String>(SubFilterCategory.class, "url1");

  public static final Property<String> url2 = new Property<String>(SubFilterCategory.class, "url2");

  public static final Property<String> path1 = new Property<String>(SubFilterCategory.class, "path1");

  public static final Property<String> path2 = new Property<String>(SubFilterCategory.class, "path2");

  public static final Property<String> cat_key = new Property<String>(SubFilterCategory.class, "cat_key");

  public static final Property<Integer> complete = new Property<Integer>(SubFilterCategory.class, "complete");

  public static final Property<Long> size1 = new Property<Long>(SubFilterCategory.class, "size1");

  public static final Property<Long> size2 = new Property<Long>(SubFilterCategory.class, "size2");

  public static final Property<String> color = new Property<String>(SubFilterCategory.class, "color");

  public static final Property<String> url_main = new Property<String>(SubFilterCategory.class, "url_main");

  public static final Property<Integer> fav = new Property<Integer>(SubFilterCategory.class, "fav");

  public static final Property<String> camera_filter = new Property<String>(SubFilterCategory.class, "camera_filter");

  public static final Property<String> camera_filter_path = new Property<String>(SubFilterCategory.class, "camera_filter_path");

  public static final Property<String> camera_filter_name = new Property<String>(SubFilterCategory.class, "camera_filter_name");

  /**
   * Lists the same 22 columns in creation-query order. getAllColumnProperties hands out this one
   * shared array itself rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,image_name,key,name1,name2,twins,effect1,effect2,url1,url2,path1,path2,cat_key,complete,size1,size2,color,url_main,fav,camera_filter,camera_filter_path,camera_filter_name};

  public SubFilterCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SubFilterCategory> getModelClass() {
    return SubFilterCategory.class;
  }

  /**
   * Gives loadFromCursor an empty model to fill, using SubFilterCategory's no-argument
   * constructor.
   */
  @Override
  public final SubFilterCategory newInstance() {
    return new SubFilterCategory();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "fav" and "`fav`" both reach the same case.
    // Matching is exact and case-sensitive, so "FAV" falls through to the default branch and
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`image_name`":{
        return image_name;
      }
      case "`key`":{
        return key;
      }
      case "`name1`":{
        return name1;
      }
      case "`name2`":{
        return name2;
      }
      case "`twins`":{
        return twins;
      }
      case "`effect1`":{
        return effect1;
      }
      case "`effect2`":{
        return effect2;
      }
      case "`url1`":{
        return url1;
      }
      case "`url2`":{
        return url2;
      }
      case "`path1`":{
        return path1;
      }
      case "`path2`":{
        return path2;
      }
      case "`cat_key`":{
        return cat_key;
      }
      case "`complete`":{
        return complete;
      }
      case "`size1`":{
        return size1;
      }
      case "`size2`":{
        return size2;
      }
      case "`color`":{
        return color;
      }
      case "`url_main`":{
        return url_main;
      }
      case "`fav`":{
        return fav;
      }
      case "`camera_filter`":{
        return camera_filter;
      }
      case "`camera_filter_path`":{
        return camera_filter_path;
      }
      case "`camera_filter_name`":{
        return camera_filter_name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Stores the key generated by an insert into the model. intValue keeps only the low 32 bits of
   * the number, matching the int id field.
   */
  @Override
  public final void updateAutoIncrement(SubFilterCategory model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SubFilterCategory model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * AutoIncrementModelSaver is DBFlow's saver for tables with an autoincrement key. It reads and
   * writes the key through getAutoIncrementingId, updateAutoIncrement and
   * getAutoIncrementingColumnName above.
   */
  @Override
  public final ModelSaver<SubFilterCategory> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // SQLite INTEGER holds up to 8 bytes, so the long size fields fit alongside the int fields. No
    // column is NOT NULL, so null strings from the model are stored as NULL.
    return "CREATE TABLE IF NOT EXISTS `SubFilterCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `image_name` TEXT, `key` TEXT, `name1` TEXT, `name2` TEXT, `twins` INTEGER, `effect1` INTEGER, `effect2` INTEGER, `url1` TEXT, `url2` TEXT, `path1` TEXT, `path2` TEXT, `cat_key` TEXT, `complete` INTEGER, `size1` INTEGER, `size2` INTEGER, `color` TEXT, `url_main` TEXT, `fav` INTEGER, `camera_filter` TEXT, `camera_filter_path` TEXT, `camera_filter_name` TEXT)";
  }

  @Override
  public final String getTableName() {
    return "`SubFilterCategory`";
  }

  /**
   * Leaves id out, so a ContentValues insert lets SQLite assign the key. Null string fields are
   * put as null values.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SubFilterCategory model) {
    values.put("`image_name`", model.getImage_name());
    values.put("`key`", model.getKey());
    values.put("`name1`", model.getName1());
    values.put("`name2`", model.getName2());
    values.put("`twins`", model.getTwins());
    values.put("`effect1`", model.getEffect1());
    values.put("`effect2`", model.getEffect2());
    values.put("`url1`", model.getUrl1());
    values.put("`url2`", model.getUrl2());
    values.put("`path1`", model.getPath1());
    values.put("`path2`", model.getPath2());
    values.put("`cat_key`", model.getCat_key());
    values.put("`complete`", model.getComplete());
    values.put("`size1`", model.getSize1());
    values.put("`size2`", model.getSize2());
    values.put("`color`", model.getColor());
    values.put("`url_main`", model.getUrl_main());
    values.put("`fav`", model.getFav());
    values.put("`camera_filter`", model.getCamera_filter());
    values.put("`camera_filter_path`", model.getCamera_filter_path());
    values.put("`camera_filter_name`", model.getCamera_filter_name());
  }

  /**
   * Puts id first, then the same 21 columns as bindToInsertValues, giving all 22 columns for a
   * full-row write.
   */
  @Override
  public final void bindToContentValues(ContentValues values, SubFilterCategory model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Fills the 22 placeholders of getCompiledStatementQuery. id goes to index 1, and
   * bindToInsertStatement with start 1 shifts the other columns to indexes 2 through 22 (for
   * example, image_name at 2 and camera_filter_name at 22).
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, SubFilterCategory model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Binds the 21 non-key columns at indexes start+1 to start+21. With start 0 they fill
   * placeholders 1 to 21 of getInsertStatementQuery; with start 1 they follow the id slot.
   * bindStringOrNull binds SQL NULL for a null string, and the int fields widen to long through
   * bindLong.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SubFilterCategory model, int start) {
    statement.bindStringOrNull(1 + start, model.getImage_name());
    statement.bindStringOrNull(2 + start, model.getKey());
    statement.bindStringOrNull(3 + start, model.getName1());
    statement.bindStringOrNull(4 + start, model.getName2());
    statement.bindLong(5 + start, model.getTwins());
    statement.bindLong(6 + start, model.getEffect1());
    statement.bindLong(7 + start, model.getEffect2());
    statement.bindStringOrNull(8 + start, model.getUrl1());
    statement.bindStringOrNull(9 + start, model.getUrl2());
    statement.bindStringOrNull(10 + start, model.getPath1());
    statement.bindStringOrNull(11 + start, model.getPath2());
    statement.bindStringOrNull(12 + start, model.getCat_key());
    statement.bindLong(13 + start, model.getComplete());
    statement.bindLong(14 + start, model.getSize1());
    statement.bindLong(15 + start, model.getSize2());
    statement.bindStringOrNull(16 + start, model.getColor());
    statement.bindStringOrNull(17 + start, model.getUrl_main());
    statement.bindLong(18 + start, model.getFav());
    statement.bindStringOrNull(19 + start, model.getCamera_filter());
    statement.bindStringOrNull(20 + start, model.getCamera_filter_path());
    statement.bindStringOrNull(21 + start, model.getCamera_filter_name());
  }

  /**
   * Matches getUpdateStatementQuery: indexes 1 to 22 are the SET values, id included, and index 23
   * is the WHERE id. Both positions take the current id, so the key is rewritten with its own
   * value and the row changed is the one whose id the model holds now.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SubFilterCategory model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getImage_name());
    statement.bindStringOrNull(3, model.getKey());
    statement.bindStringOrNull(4, model.getName1());
    statement.bindStringOrNull(5, model.getName2());
    statement.bindLong(6, model.getTwins());
    statement.bindLong(7, model.getEffect1());
    statement.bindLong(8, model.getEffect2());
    statement.bindStringOrNull(9, model.getUrl1());
    statement.bindStringOrNull(10, model.getUrl2());
    statement.bindStringOrNull(11, model.getPath1());
    statement.bindStringOrNull(12, model.getPath2());
    statement.bindStringOrNull(13, model.getCat_key());
    statement.bindLong(14, model.getComplete());
    statement.bindLong(15, model.getSize1());
    statement.bindLong(16, model.getSize2());
    statement.bindStringOrNull(17, model.getColor());
    statement.bindStringOrNull(18, model.getUrl_main());
    statement.bindLong(19, model.getFav());
    statement.bindStringOrNull(20, model.getCamera_filter());
    statement.bindStringOrNull(21, model.getCamera_filter_path());
    statement.bindStringOrNull(22, model.getCamera_filter_name());
    statement.bindLong(23, model.getId());
  }

  /**
   * Binds only the id, so the model's other fields play no part in choosing which row is removed.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SubFilterCategory model) {
    statement.bindLong(1, model.getId());
  }

  /**
   * An id of 0 or less answers false without touching the database; for example, a model fresh
   * from the no-argument constructor has id 0. Otherwise it runs a count query with the id clause
   * below and reports whether that id is present.
   */
  @Override
  public final boolean exists(SubFilterCategory model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(SubFilterCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds a WHERE clause on id alone. exists uses it to find this model's row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(SubFilterCategory model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Used when the database picks the key: id is absent, leaving 21 placeholders in the same order
   * as bindToInsertStatement with start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SubFilterCategory`(`image_name`,`key`,`name1`,`name2`,`twins`,`effect1`,`effect2`,`url1`,`url2`,`path1`,`path2`,`cat_key`,`complete`,`size1`,`size2`,`color`,`url_main`,`fav`,`camera_filter`,`camera_filter_path`,`camera_filter_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SubFilterCategory` SET `id`=?,`image_name`=?,`key`=?,`name1`=?,`name2`=?,`twins`=?,`effect1`=?,`effect2`=?,`url1`=?,`url2`=?,`path1`=?,`path2`=?,`cat_key`=?,`complete`=?,`size1`=?,`size2`=?,`color`=?,`url_main`=?,`fav`=?,`camera_filter`=?,`camera_filter_path`=?,`camera_filter_name`=? WHERE `id`=?";
  }

  /**
   * Full-row insert with an explicit id and 22 placeholders, filled by bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SubFilterCategory`(`id`,`image_name`,`key`,`name1`,`name2`,`twins`,`effect1`,`effect2`,`url1`,`url2`,`path1`,`path2`,`cat_key`,`complete`,`size1`,`size2`,`color`,`url_main`,`fav`,`camera_filter`,`camera_filter_path`,`camera_filter_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SubFilterCategory` WHERE `id`=?";
  }

  /**
   * Looks each column up by name, so the cursor's column order does not matter. A column that is
   * absent from the cursor or holds NULL reads as the cursor's default value instead of throwing.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, SubFilterCategory model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setImage_name(cursor.getStringOrDefault("image_name"));
    model.setKey(cursor.getStringOrDefault("key"));
    model.setName1(cursor.getStringOrDefault("name1"));
    model.setName2(cursor.getStringOrDefault("name2"));
    model.setTwins(cursor.getIntOrDefault("twins"));
    model.setEffect1(cursor.getIntOrDefault("effect1"));
    model.setEffect2(cursor.getIntOrDefault("effect2"));
    model.setUrl1(cursor.getStringOrDefault("url1"));
    model.setUrl2(cursor.getStringOrDefault("url2"));
    model.setPath1(cursor.getStringOrDefault("path1"));
    model.setPath2(cursor.getStringOrDefault("path2"));
    model.setCat_key(cursor.getStringOrDefault("cat_key"));
    model.setComplete(cursor.getIntOrDefault("complete"));
    model.setSize1(cursor.getLongOrDefault("size1"));
    model.setSize2(cursor.getLongOrDefault("size2"));
    model.setColor(cursor.getStringOrDefault("color"));
    model.setUrl_main(cursor.getStringOrDefault("url_main"));
    model.setFav(cursor.getIntOrDefault("fav"));
    model.setCamera_filter(cursor.getStringOrDefault("camera_filter"));
    model.setCamera_filter_path(cursor.getStringOrDefault("camera_filter_path"));
    model.setCamera_filter_name(cursor.getStringOrDefault("camera_filter_name"));
  }
}
