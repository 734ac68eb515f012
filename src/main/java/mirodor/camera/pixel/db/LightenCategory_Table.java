/*
 * Maps LightenCategory objects to the `LightenCategory` SQLite table through DBFlow's
 * ModelAdapter. The static Property columns feed DBFlow's query builder and the getProperty
 * lookup. The SQL strings for create, insert, update and delete each have a matching bind method
 * that fills their `?` placeholders in the same column order, and loadFromCursor reads rows back
 * by column name. `id` is an autoincrement key: saves go through an AutoIncrementModelSaver, which
 * hands the generated key back through updateAutoIncrement. Existence checks, updates and deletes
 * all match rows by `id` alone.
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

public final class LightenCategory_Table extends ModelAdapter<LightenCategory> {
  public static final Property<Integer> id = new Property<Integer>(LightenCategory.class, "id");

  public static final Property<String> cat_name = new Property<String>(LightenCategory.class, "cat_name");

  public static final Property<String> cat_key = new Property<String>(LightenCategory.class, "cat_key");

  public static final Property<String> image_name = new Property<String>(LightenCategory.class, "image_name");

  public static final Property<String> cat_thumb_url = new Property<String>(LightenCategory.class, "cat_thumb_url");

  public static final Property<String> cat_thumb_path = new Property<String>(LightenCategory.class, "cat_thumb_path");

  public static final Property<Integer> complete = new Property<Integer>(LightenCategory.class, "complete");

  public static final Property<String> cat_description = new Property<String>(LightenCategory.class, "cat_description");

  public static final Property<String> cat_image = new Property<String>(LightenCategory.class, "cat_image");

  public static final Property<String> cat_color = new Property<String>(LightenCategory.class, "cat_color");

  public static final Property<String> position = new Property<String>(LightenCategory.class, "position");

  public static final Property<String> tag = new Property<String>(LightenCategory.class, "tag");

  public static final Property<Integer> edit_position = new Property<Integer>(LightenCategory.class, "edit_position");

  /**
   * Holds the columns in the same order as the CREATE TABLE string, with `id` first, so
   * index-based use lines up with the table layout.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,cat_name,cat_key,image_name,cat_thumb_url,cat_thumb_path,complete,cat_description,cat_image,cat_color,position,tag,edit_position};

  public LightenCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LightenCategory> getModelClass() {
    return LightenCategory.class;
  }

  @Override
  public final LightenCategory newInstance() {
    return new LightenCategory();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "cat_name" and "`cat_name`" reach the
    // same case; any name not listed here, such as a column of another table, ends in the
    // IllegalArgumentException.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`cat_name`": {
        return cat_name;
      }
      case "`cat_key`": {
        return cat_key;
      }
      case "`image_name`": {
        return image_name;
      }
      case "`cat_thumb_url`": {
        return cat_thumb_url;
      }
      case "`cat_thumb_path`": {
        return cat_thumb_path;
      }
      case "`complete`": {
        return complete;
      }
      case "`cat_description`": {
        return cat_description;
      }
      case "`cat_image`": {
        return cat_image;
      }
      case "`cat_color`": {
        return cat_color;
      }
      case "`position`": {
        return position;
      }
      case "`tag`": {
        return tag;
      }
      case "`edit_position`": {
        return edit_position;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(LightenCategory model, Number id) {
    // intValue keeps only the low 32 bits of the key SQLite returns, so the model's int id matches
    // the row only while keys stay within int range.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(LightenCategory model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Full insert that carries an explicit `id`, with 13 placeholders; bindToStatement fills it,
    // with `id` at position 1 and the remaining columns at 2 to 13.
    return "INSERT INTO `LightenCategory`(`id`,`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`cat_color`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LightenCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cat_name` TEXT, `cat_key` TEXT, `image_name` TEXT, `cat_thumb_url` TEXT, `cat_thumb_path` TEXT, `complete` INTEGER, `cat_description` TEXT, `cat_image` TEXT, `cat_color` TEXT, `position` TEXT, `tag` TEXT, `edit_position` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves `id` out so SQLite assigns the next autoincrement value; its 12 placeholders are
    // filled by bindToInsertStatement with start 0.
    return "INSERT INTO `LightenCategory`(`cat_name`,`cat_key`,`image_name`,`cat_thumb_url`,`cat_thumb_path`,`complete`,`cat_description`,`cat_image`,`cat_color`,`position`,`tag`,`edit_position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 14 placeholders: 13 for the SET list, which rewrites `id` as well, and one for the WHERE
    // clause, so the model's id is bound twice.
    return "UPDATE `LightenCategory` SET `id`=?,`cat_name`=?,`cat_key`=?,`image_name`=?,`cat_thumb_url`=?,`cat_thumb_path`=?,`complete`=?,`cat_description`=?,`cat_image`=?,`cat_color`=?,`position`=?,`tag`=?,`edit_position`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LightenCategory` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<LightenCategory> createSingleModelSaver() {
    // The saver relies on getAutoIncrementingId and updateAutoIncrement to read the key and write
    // back the key SQLite generates.
    return new AutoIncrementModelSaver<LightenCategory>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`LightenCategory`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LightenCategory model) {
    // Keys are backtick-quoted to match the quoted column names; `id` is left out here so SQLite
    // can assign it on insert.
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
  public final void bindToContentValues(ContentValues values, LightenCategory model) {
    // Adds `id` on top of the insert values for writes that must target or reproduce a specific
    // row.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LightenCategory model,
      int start) {
    // start shifts every position: with start 0 cat_name goes to placeholder 1 of the id-less
    // insert, and with start 1 (from bindToStatement) it goes to placeholder 2, after `id`.
    statement.bindStringOrNull(1 + start, model.getCat_name());
    statement.bindStringOrNull(2 + start, model.getCat_key());
    statement.bindStringOrNull(3 + start, model.getImage_name());
    statement.bindStringOrNull(4 + start, model.getCat_thumb_url());
    statement.bindStringOrNull(5 + start, model.getCat_thumb_path());
    // complete and edit_position are integer columns and are bound with bindLong rather than as
    // strings.
    statement.bindLong(6 + start, model.getComplete());
    statement.bindStringOrNull(7 + start, model.getCat_description());
    statement.bindStringOrNull(8 + start, model.getCat_image());
    statement.bindStringOrNull(9 + start, model.getCat_color());
    statement.bindStringOrNull(10 + start, model.getPosition());
    statement.bindStringOrNull(11 + start, model.getTag());
    statement.bindLong(12 + start, model.getEdit_position());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LightenCategory model) {
    // `id` takes placeholder 1 of the compiled insert, and the call below passes start 1 so that
    // the other twelve columns follow it at 2 to 13.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LightenCategory model) {
    // Positions 1 to 13 follow the SET order of the update string, and position 14 repeats the id
    // for the WHERE clause that selects the row.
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
  public final void bindToDeleteStatement(DatabaseStatement statement, LightenCategory model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LightenCategory model) {
    // The OrDefault reads fall back to a default, 0 for ints and null for strings, when a column
    // is missing from the cursor or holds NULL, so partial projections still load.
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
  public final boolean exists(LightenCategory model, DatabaseWrapper wrapper) {
    // An id of 0 or below cannot belong to a stored row, since SQLite autoincrement keys start at
    // 1, so such models report false without running the COUNT query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(LightenCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LightenCategory model) {
    // The primary key is `id` alone, so this one equality is the whole match used by exists and by
    // DBFlow's update and delete lookups.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
