/*
 * Maps SubLightenCategory objects to rows of the SubLightenCategory SQLite table for DBFlow, which
 * calls this adapter to create the table, build insert, update and delete statements, and read
 * rows back. Each column has a typed Property, and the fixed SQL strings, bind methods and cursor
 * loader all use the same column order. The integer `id` is the autoincrement primary key: inserts
 * leave it for SQLite to assign and then write the new value back into the model, while update,
 * delete and existence checks select the row by it.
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

public final class SubLightenCategory_Table extends ModelAdapter<SubLightenCategory> {


	public static final Property<Integer> id = new Property<>(SubLightenCategory.class, "id");

	public static final Property<String> image_name = new Property<>(SubLightenCategory.class, "image_name");

	public static final Property<String> key = new Property<>(SubLightenCategory.class, "key");

	public static final Property<String> name1 = new Property<>(SubLightenCategory.class, "name1");

	public static final Property<String> name2 = new Property<>(SubLightenCategory.class, "name2");

	public static final Property<Integer> twins = new Property<>(SubLightenCategory.class, "twins");

	public static final Property<Integer> effect1 = new Property<>(SubLightenCategory.class, "effect1");

	public static final Property<Integer> effect2 = new Property<>(SubLightenCategory.class, "effect2");

	public static final Property<String> url1 = new Property<>(SubLightenCategory.class, "url1");

	public static final Property<String> url2 = new Property<>(SubLightenCategory.class, "url2");

	public static final Property<String> path1 = new Property<>(SubLightenCategory.class, "path1");

	public static final Property<String> path2 = new Property<>(SubLightenCategory.class, "path2");

	public static final Property<String> cat_key = new Property<>(SubLightenCategory.class, "cat_key");

	public static final Property<Integer> complete = new Property<>(SubLightenCategory.class, "complete");

	public static final Property<Long> size1 = new Property<>(SubLightenCategory.class, "size1");

	public static final Property<Long> size2 = new Property<>(SubLightenCategory.class, "size2");

	public static final Property<String> color = new Property<>(SubLightenCategory.class, "color");

	public static final Property<String> url_main = new Property<>(SubLightenCategory.class, "url_main");

	public static final Property<Integer> fav = new Property<>(SubLightenCategory.class, "fav");

	public static final Property<String> camera_filter = new Property<>(SubLightenCategory.class, "camera_filter");

	public static final Property<String> camera_filter_path = new Property<>(SubLightenCategory.class, "camera_filter_path");

	public static final Property<String> camera_filter_name = new Property<>(SubLightenCategory.class, "camera_filter_name");

	/**
	 * Holds the 22 columns in the same order as the CREATE, INSERT and UPDATE strings below, with
	 * `id` first; a column added anywhere must be added here, in those strings, in every bind
	 * method and in loadFromCursor, in the same position.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,image_name,key,name1,name2,twins,effect1,effect2,url1,url2,path1,path2,cat_key,complete,size1,size2,color,url_main,fav,camera_filter,camera_filter_path,camera_filter_name};

	public SubLightenCategory_Table(DatabaseDefinition database) {
		super(database);
	}

	@Override
	public final Class<SubLightenCategory> getModelClass() {
		return SubLightenCategory.class;
	}

	@Override
	public final Property getProperty(String columnName) {
		// Wraps a bare name in backticks so that both "id" and "`id`" reach the same case; the
		// cases are therefore written in their quoted form.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
			case "`id`": {
				return id;
			}
			case "`image_name`": {
				return image_name;
			}
			case "`key`": {
				return key;
			}
			case "`name1`": {
				return name1;
			}
			case "`name2`": {
				return name2;
			}
			case "`twins`": {
				return twins;
			}
			case "`effect1`": {
				return effect1;
			}
			case "`effect2`": {
				return effect2;
			}
			case "`url1`": {
				return url1;
			}
			case "`url2`": {
				return url2;
			}
			case "`path1`": {
				return path1;
			}
			case "`path2`": {
				return path2;
			}
			case "`cat_key`": {
				return cat_key;
			}
			case "`complete`": {
				return complete;
			}
			case "`size1`": {
				return size1;
			}
			case "`size2`": {
				return size2;
			}
			case "`color`": {
				return color;
			}
			case "`url_main`": {
				return url_main;
			}
			case "`fav`": {
				return fav;
			}
			case "`camera_filter`": {
				return camera_filter;
			}
			case "`camera_filter_path`": {
				return camera_filter_path;
			}
			case "`camera_filter_name`": {
				return camera_filter_name;
			}
			default:
				// An unknown name or a column from another table falls through to here instead of
				// returning null.
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(SubLightenCategory model, Number id) {
		model.setId(id.intValue());
	}

	@Override
	public final Number getAutoIncrementingId(SubLightenCategory model) {
		return model.getId();
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<SubLightenCategory> createSingleModelSaver() {
		return new AutoIncrementModelSaver<>();
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `SubLightenCategory`(`id`,`image_name`,`key`,`name1`,`name2`,`twins`,`effect1`,`effect2`,`url1`,`url2`,`path1`,`path2`,`cat_key`,`complete`,`size1`,`size2`,`color`,`url_main`,`fav`,`camera_filter`,`camera_filter_path`,`camera_filter_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS makes repeated creation calls harmless; AUTOINCREMENT keeps SQLite from
		// reusing ids of deleted rows, and the long sizes are stored in INTEGER columns.
		return "CREATE TABLE IF NOT EXISTS `SubLightenCategory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `image_name` TEXT, `key` TEXT, `name1` TEXT, `name2` TEXT, `twins` INTEGER, `effect1` INTEGER, `effect2` INTEGER, `url1` TEXT, `url2` TEXT, `path1` TEXT, `path2` TEXT, `cat_key` TEXT, `complete` INTEGER, `size1` INTEGER, `size2` INTEGER, `color` TEXT, `url_main` TEXT, `fav` INTEGER, `camera_filter` TEXT, `camera_filter_path` TEXT, `camera_filter_name` TEXT)";
	}

	@Override
	public final String getTableName() {
		return "`SubLightenCategory`";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Needs 23 parameters: the 22 SET values in column order, then the old `id` again for the
		// WHERE clause.
		return "UPDATE `SubLightenCategory` SET `id`=?,`image_name`=?,`key`=?,`name1`=?,`name2`=?,`twins`=?,`effect1`=?,`effect2`=?,`url1`=?,`url2`=?,`path1`=?,`path2`=?,`cat_key`=?,`complete`=?,`size1`=?,`size2`=?,`color`=?,`url_main`=?,`fav`=?,`camera_filter`=?,`camera_filter_path`=?,`camera_filter_name`=? WHERE `id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `SubLightenCategory` WHERE `id`=?";
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, SubLightenCategory model) {
		// The single placeholder is the `id` in the WHERE clause of the delete query.
		statement.bindLong(1, model.getId());
	}

	/**
	 * Fills a ContentValues map with every column except `id`, so that SQLite assigns the key on
	 * insert; keys are backtick-quoted like the column names in the SQL strings.
	 */
	@Override
	public final void bindToInsertValues(ContentValues values, SubLightenCategory model) {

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

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, SubLightenCategory model, int start) {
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

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, SubLightenCategory model) {
		// Parameter 1 sets `id` to its current value, so the key is rewritten unchanged; parameter
		// 23 matches the same id in the WHERE clause.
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

	@Override
	public final boolean exists(SubLightenCategory model, DatabaseWrapper wrapper) {
		// An id of 0 or below means the model has not been saved yet, so the && skips the count
		// query entirely; for example, a freshly constructed model with id 0 returns false without
		// touching the database.
		return model.getId() > 0 && SQLite.selectCountOf()
				.from(SubLightenCategory.class).where(getPrimaryConditionClause(model))
				.hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(SubLightenCategory model) {
		OperatorGroup clause = OperatorGroup.clause();
		// The primary key is `id` alone, so this one equality is all that exists, update and
		// delete need to find the row.
		clause.and(id.eq(model.getId()));
		return clause;
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, SubLightenCategory model) {
		// Reads each value by column name, not position, so the cursor's column order does not
		// matter; the OrDefault getters supply a default such as 0 or null when a column is
		// missing or NULL instead of throwing.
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
		// The size columns are read as long to match the long fields they fill; an int read here
		// would cut off values above 2^31 - 1.
		model.setSize1(cursor.getLongOrDefault("size1"));
		model.setSize2(cursor.getLongOrDefault("size2"));
		model.setColor(cursor.getStringOrDefault("color"));
		model.setUrl_main(cursor.getStringOrDefault("url_main"));
		model.setFav(cursor.getIntOrDefault("fav"));
		model.setCamera_filter(cursor.getStringOrDefault("camera_filter"));
		model.setCamera_filter_path(cursor.getStringOrDefault("camera_filter_path"));
		model.setCamera_filter_name(cursor.getStringOrDefault("camera_filter_name"));
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final SubLightenCategory newInstance() {
		// Gives DBFlow an empty model for loadFromCursor to fill, which is why the model class
		// needs a no-argument constructor.
		return new SubLightenCategory();
	}
}
