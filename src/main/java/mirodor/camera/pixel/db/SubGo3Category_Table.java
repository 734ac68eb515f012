/*
 * Maps SubGo3Category objects to and from the `SubGo3Category` SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields describe the eleven columns for query
 * building, the query-string methods supply SQL with positional placeholders, and the bind methods
 * fill those placeholders in exactly the same column order. loadFromCursor reads a row back into
 * an object. The `id` column is autoincremented, so the plain insert path leaves it out, and the
 * database-assigned value is written back into the object through updateAutoIncrement.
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

public final class SubGo3Category_Table extends ModelAdapter<SubGo3Category> {
   /**
    * Typed column handles for building where clauses and selections. `id` is the primary key used
    * by update, delete and exists.
    */
   public static final Property<Integer> id = new Property(SubGo3Category.class, "id");
   public static final Property<String> image_name = new Property(SubGo3Category.class, "image_name");
   public static final Property<String> key = new Property(SubGo3Category.class, "key");
   public static final Property<String> name = new Property(SubGo3Category.class, "name");
   public static final Property<Integer> effect = new Property(SubGo3Category.class, "effect");
   public static final Property<String> url1 = new Property(SubGo3Category.class, "url1");
   public static final Property<String> path1 = new Property(SubGo3Category.class, "path1");
   public static final Property<String> cat_key = new Property(SubGo3Category.class, "cat_key");
   public static final Property<Integer> complete = new Property(SubGo3Category.class, "complete");
   public static final Property<Long> size = new Property(SubGo3Category.class, "size");
   public static final Property<String> url_main = new Property(SubGo3Category.class, "url_main");
   /**
    * Listed in the same order as the columns in the creation query. getAllColumnProperties returns
    * this same array instance rather than a copy, so altering its elements would affect every
    * caller.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, image_name, key, name, effect, url1, path1, cat_key, complete, size, url_main};

   public final Class<SubGo3Category> getModelClass() {
      return SubGo3Category.class;
   }

   public final SubGo3Category newInstance() {
      return new SubGo3Category();
   }

   public final Property getProperty(String columnName) {
      // Wraps a bare name in backticks, so both "size" and "`size`" reach the `size` case. Any
      // name not in this table falls to the exception.
      columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch(columnName) {
      case "`id`":
         return id;
      case "`image_name`":
         return image_name;
      case "`key`":
         return key;
      case "`name`":
         return name;
      case "`effect`":
         return effect;
      case "`url1`":
         return url1;
      case "`path1`":
         return path1;
      case "`cat_key`":
         return cat_key;
      case "`complete`":
         return complete;
      case "`size`":
         return size;
      case "`url_main`":
         return url_main;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   /**
    * Receives the key generated for a new row. intValue() keeps only the low 32 bits, so a key
    * above Integer.MAX_VALUE would not fit the int id.
    */
   public final void updateAutoIncrement(SubGo3Category category, Number number) {
      category.setId(number.intValue());
   }

   public final Number getAutoIncrementingId(SubGo3Category category) {
      return category.getId();
   }

   public final String getAutoIncrementingColumnName() {
      return "id";
   }

   public final String getCreationQuery() {
      // Only `id` has a constraint; every other column accepts NULL. `size` is an INTEGER column,
      // which holds the full long value.
      return "CREATE TABLE IF NOT EXISTS `SubGo3Category`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `image_name` TEXT, `key` TEXT, `name` TEXT, `effect` INTEGER, `url1` TEXT, `path1` TEXT, `cat_key` TEXT, `complete` INTEGER, `size` INTEGER, `url_main` TEXT)";
   }

   /**
    * Placeholders are 1-based and offset by start. With start 0 the ten values go to positions 1
    * through 10, matching getInsertStatementQuery. With start 1, as called from bindToStatement,
    * they go to 2 through 11, after `id` at position 1. Changing the order here requires the same
    * change in every query string.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, SubGo3Category category, int start) {
      statement.bindStringOrNull(start + 1, category.getImage_name());
      statement.bindStringOrNull(start + 2, category.getKey());
      statement.bindStringOrNull(start + 3, category.getName());
      // int fields are widened to long because statements bind integers only as long.
      statement.bindLong(start + 4, (long)category.getEffect());
      statement.bindStringOrNull(start + 5, category.getUrl1());
      statement.bindStringOrNull(start + 6, category.getPath1());
      statement.bindStringOrNull(start + 7, category.getCat_key());
      statement.bindLong(start + 8, (long)category.getComplete());
      statement.bindLong(start + 9, category.getSize());
      statement.bindStringOrNull(start + 10, category.getUrl_main());
   }

   /**
    * Keys carry the same backtick quoting as the queries. `id` is omitted so the database assigns
    * it on insert.
    */
   public final void bindToInsertValues(ContentValues values, SubGo3Category category) {
      values.put("`image_name`", category.getImage_name());
      values.put("`key`", category.getKey());
      values.put("`name`", category.getName());
      values.put("`effect`", category.getEffect());
      values.put("`url1`", category.getUrl1());
      values.put("`path1`", category.getPath1());
      values.put("`cat_key`", category.getCat_key());
      values.put("`complete`", category.getComplete());
      values.put("`size`", category.getSize());
      values.put("`url_main`", category.getUrl_main());
   }

   /**
    * Adds `id` first, then reuses the insert values for the other ten columns.
    */
   public final void bindToContentValues(ContentValues values, SubGo3Category category) {
      values.put("`id`", category.getId());
      this.bindToInsertValues(values, category);
   }

   /**
    * Fills all eleven placeholders of getCompiledStatementQuery, with the explicit id at position
    * 1.
    */
   public final void bindToStatement(DatabaseStatement statement, SubGo3Category category) {
      statement.bindLong(1, (long)category.getId());
      this.bindToInsertStatement(statement, category, 1);
   }

   /**
    * Positions 1 through 11 are the SET values and position 12 is the WHERE key. Both take the
    * same getId(), so an update rewrites `id` with its current value and never moves the row to
    * another key.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, SubGo3Category category) {
      statement.bindLong(1, (long)category.getId());
      statement.bindStringOrNull(2, category.getImage_name());
      statement.bindStringOrNull(3, category.getKey());
      statement.bindStringOrNull(4, category.getName());
      statement.bindLong(5, (long)category.getEffect());
      statement.bindStringOrNull(6, category.getUrl1());
      statement.bindStringOrNull(7, category.getPath1());
      statement.bindStringOrNull(8, category.getCat_key());
      statement.bindLong(9, (long)category.getComplete());
      statement.bindLong(10, category.getSize());
      statement.bindStringOrNull(11, category.getUrl_main());
      statement.bindLong(12, (long)category.getId());
   }

   /**
    * The single placeholder is the `id` in getDeleteStatementQuery's WHERE clause.
    */
   public final void bindToDeleteStatement(DatabaseStatement statement, SubGo3Category category) {
      statement.bindLong(1, (long)category.getId());
   }

   public final String getInsertStatementQuery() {
      return "INSERT INTO `SubGo3Category`(`image_name`,`key`,`name`,`effect`,`url1`,`path1`,`cat_key`,`complete`,`size`,`url_main`) VALUES (?,?,?,?,?,?,?,?,?,?)";
   }

   /**
    * The *OrDefault getters fall back to a default when the column is absent from the cursor or
    * holds NULL, so a partial projection still loads without throwing.
    */
   public final void loadFromCursor(FlowCursor cursor, SubGo3Category category) {
      category.setId(cursor.getIntOrDefault("id"));
      category.setImage_name(cursor.getStringOrDefault("image_name"));
      category.setKey(cursor.getStringOrDefault("key"));
      category.setName(cursor.getStringOrDefault("name"));
      category.setEffect(cursor.getIntOrDefault("effect"));
      category.setUrl1(cursor.getStringOrDefault("url1"));
      category.setPath1(cursor.getStringOrDefault("path1"));
      category.setCat_key(cursor.getStringOrDefault("cat_key"));
      category.setComplete(cursor.getIntOrDefault("complete"));
      category.setSize(cursor.getLongOrDefault("size"));
      category.setUrl_main(cursor.getStringOrDefault("url_main"));
   }

   public final boolean exists(SubGo3Category category, DatabaseWrapper wrapper) {
      // The id check short-circuits: an unsaved object still has id 0 (autoincrement keys start at
      // 1), so no count query runs for it. Otherwise the row exists only when a row with that id
      // is found.
      return category.getId() > 0 && SQLite.selectCountOf().from(SubGo3Category.class).where(this.getPrimaryConditionClause(category)).hasData(wrapper);
   }

   public final OperatorGroup getPrimaryConditionClause(SubGo3Category category) {
      // Matches on `id` alone, so two objects with equal ids count as the same row whatever their
      // other fields hold.
      OperatorGroup group = OperatorGroup.clause();
      group.and(id.eq(category.getId()));
      return group;
   }

   public final String getTableName() {
      return "`SubGo3Category`";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `SubGo3Category` WHERE `id`=?";
   }

   public final String getCompiledStatementQuery() {
      // Unlike the insert query, this one includes `id`. It is paired with bindToStatement for
      // inserts that keep an existing key.
      return "INSERT INTO `SubGo3Category`(`id`,`image_name`,`key`,`name`,`effect`,`url1`,`path1`,`cat_key`,`complete`,`size`,`url_main`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `SubGo3Category` SET `id`=?,`image_name`=?,`key`=?,`name`=?,`effect`=?,`url1`=?,`path1`=?,`cat_key`=?,`complete`=?,`size`=?,`url_main`=? WHERE `id`=?";
   }

   public final ModelSaver<SubGo3Category> createSingleModelSaver() {
      // This saver is what calls getAutoIncrementingId and updateAutoIncrement around inserts.
      return new AutoIncrementModelSaver();
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   /**
    * The definition ties this adapter to its database for the statements it prepares.
    */
   public SubGo3Category_Table(DatabaseDefinition definition) {
      super(definition);
   }
}
