/*
 * Maps RecentSticker objects to the two-column `RecentSticker` SQLite table through DBFlow's
 * ModelAdapter: an autoincrement `id` and an integer `stickerId`. Each SQL string has a bind
 * method that fills its placeholders in the same order, and loadFromCursor reads both columns
 * back. New rows are saved without an id, and the key SQLite generates is written back through
 * updateAutoIncrement. Existence checks, updates and deletes match rows by `id` only.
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

public final class RecentSticker_Table extends ModelAdapter<RecentSticker> {
  public static final Property<Integer> id = new Property<Integer>(RecentSticker.class, "id");

  public static final Property<Integer> stickerId = new Property<Integer>(RecentSticker.class, "stickerId");

  /**
   * Same column order as the CREATE TABLE string: `id`, then `stickerId`.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,stickerId};

  public RecentSticker_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RecentSticker> getModelClass() {
    return RecentSticker.class;
  }

  @Override
  public final RecentSticker newInstance() {
    return new RecentSticker();
  }

  @Override
  public final Property getProperty(String name) {
    // Bare names get backticks first, so "stickerId" and "`stickerId`" both match; any other name
    // throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`stickerId`": {
        return stickerId;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(RecentSticker model, Number id) {
    // The generated key is narrowed to int, keeping only its low 32 bits.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(RecentSticker model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Carries an explicit `id`; bindToStatement puts the id at 1 and the sticker at 2.
    return "INSERT INTO `RecentSticker`(`id`,`stickerId`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `RecentSticker`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `stickerId` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits `id` so SQLite assigns it; bindToInsertStatement with start 0 binds the sticker at 1.
    return "INSERT INTO `RecentSticker`(`stickerId`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Three placeholders: id and stickerId for SET, then the id again for WHERE.
    return "UPDATE `RecentSticker` SET `id`=?,`stickerId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RecentSticker` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<RecentSticker> createSingleModelSaver() {
    return new AutoIncrementModelSaver<RecentSticker>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`RecentSticker`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RecentSticker model) {
    values.put("`stickerId`", model.getStickerId());
  }

  @Override
  public final void bindToContentValues(ContentValues values, RecentSticker model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RecentSticker model,
      int start) {
    // With start 0 this fills the id-less insert; with start 1 it fills position 2 of the compiled
    // insert.
    statement.bindLong(1 + start, model.getStickerId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, RecentSticker model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, RecentSticker model) {
    // The id is bound at both 1 and 3, because the update both sets it and uses it to find the
    // row.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getStickerId());
    statement.bindLong(3, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, RecentSticker model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RecentSticker model) {
    // A missing or NULL column loads as 0 through getIntOrDefault.
    model.setId(cursor.getIntOrDefault("id"));
    model.setStickerId(cursor.getIntOrDefault("stickerId"));
  }

  @Override
  public final boolean exists(RecentSticker model, DatabaseWrapper wrapper) {
    // Ids of 0 or below skip the COUNT query and return false, because autoincrement keys start at
    // 1.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(RecentSticker.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RecentSticker model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
