/*
 * Maps GridCollage link rows to the three-column `GridCollage` table for DBFlow, following the
 * same pattern as Go3Category_Table. It reads and writes the model's package-private fields
 * instead of using its getters, so it must stay in the model's package. Inserts omit the
 * autoincrement id, the saver stores the assigned key back into model.id, and update, delete and
 * exists all locate the row by that key.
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
 * This class is automatically generated based on the {@link GridCollage} model class.
 */
@SuppressWarnings("NullableProblems")
public final class GridCollage_Table extends ModelAdapter<GridCollage> {

  public static final Property<Integer> id = new Property<>(GridCollage.class, "id");

  public static final Property<Integer> gridid = new Property<>(GridCollage.class, "gridid");

  public static final Property<Integer> collageid = new Property<>(GridCollage.class, "collageid");

  /**
   * Column order here matches the CREATE TABLE and compiled insert statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,gridid,collageid};

  public GridCollage_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final Class<GridCollage> getModelClass() {
    return GridCollage.class;
  }

  @Override
  public final GridCollage newInstance() {
    return new GridCollage();
  }

  @Override
  public final Property getProperty(String name) {
    // Bare and backtick-quoted names both resolve to the same Property; any other name throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`":
        return id;
      case "`gridid`":
        return gridid;
      case "`collageid`":
        return collageid;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(GridCollage model, Number id) {
    // Receives the key SQLite generated on insert; intValue truncates a value beyond int range.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(GridCollage model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // gridid and collageid carry no uniqueness or foreign-key constraint, so the same pair can be
    // stored more than once.
    return "CREATE TABLE IF NOT EXISTS `GridCollage`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `gridid` INTEGER, `collageid` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `GridCollage`(`gridid`,`collageid`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `GridCollage`(`id`,`gridid`,`collageid`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders: id appears once in SET and once in WHERE, and bindToUpdateStatement fills
    // both with the same value.
    return "UPDATE `GridCollage` SET `id`=?,`gridid`=?,`collageid`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `GridCollage` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`GridCollage`";
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, GridCollage model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, GridCollage model) {
    values.put("`gridid`", model.gridid);
    values.put("`collageid`", model.collageid);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, GridCollage model) {
    statement.bindLong(1, model.id);
    // With start 1, gridid binds to 2 and collageid to 3, after id at 1; with start 0, as in a
    // plain insert, they take 1 and 2.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, GridCollage model, int start) {
    statement.bindLong(1 + start, model.gridid);
    statement.bindLong(2 + start, model.collageid);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, GridCollage model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.gridid);
    statement.bindLong(3, model.collageid);
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, GridCollage model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, GridCollage model) {
    // A missing or NULL column reads as 0 through getIntOrDefault.
    model.id = cursor.getIntOrDefault("id");
    model.gridid = cursor.getIntOrDefault("gridid");
    model.collageid = cursor.getIntOrDefault("collageid");
  }

  @Override
  public final boolean exists(GridCollage model, DatabaseWrapper wrapper) {
    // An id of 0, the value both constructors leave, short-circuits to false without a query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(GridCollage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(GridCollage model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<GridCollage> createSingleModelSaver() {
    // Works together with updateAutoIncrement so that a saved object receives its generated id.
    return new AutoIncrementModelSaver<GridCollage>();
  }
}
