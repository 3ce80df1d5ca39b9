package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.rallevel.persistence.RobberyMessage.RealRobberyMessage;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy that keeps every field of RealRobberyMessage in one row of the "class_RealRobberyMessage"
 * table instead of in Java fields. Each accessor first calls realm.checkIfValid(), so the realm
 * must be usable on every read and write.
 */
public class RealRobberyMessageRealmProxy extends RealRobberyMessage
    implements RealmObjectProxy {

    /**
     * Looks up each column's index by name once per table, so accessors can use a long index
     * instead of a name. The map passed to setIndicesMap holds the same six names as FIELD_NAMES.
     */
    static final class RealRobberyMessageColumnInfo extends ColumnInfo {

        public final long obiedIndex;
        public final long robberySwitchIndex;
        public final long rotatingSpeedIndex;
        public final long operationNumberIndex;
        public final long completeTimeIndex;
        public final long robberyTriggerIndex;

        RealRobberyMessageColumnInfo(String path, Table table) {
            // Sized for exactly the six fields of this class.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.obiedIndex = getValidColumnIndex(path, table, "RealRobberyMessage", "obied");
            indicesMap.put("obied", this.obiedIndex);

            this.robberySwitchIndex = getValidColumnIndex(path, table, "RealRobberyMessage", "robberySwitch");
            indicesMap.put("robberySwitch", this.robberySwitchIndex);

            this.rotatingSpeedIndex = getValidColumnIndex(path, table, "RealRobberyMessage", "rotatingSpeed");
            indicesMap.put("rotatingSpeed", this.rotatingSpeedIndex);

            this.operationNumberIndex = getValidColumnIndex(path, table, "RealRobberyMessage", "operationNumber");
            indicesMap.put("operationNumber", this.operationNumberIndex);

            this.completeTimeIndex = getValidColumnIndex(path, table, "RealRobberyMessage", "completeTime");
            indicesMap.put("completeTime", this.completeTimeIndex);

            this.robberyTriggerIndex = getValidColumnIndex(path, table, "RealRobberyMessage", "robberyTrigger");
            indicesMap.put("robberyTrigger", this.robberyTriggerIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final RealRobberyMessageColumnInfo columnInfo;

    /**
     * Same names and order as the columns added in initTable. Wrapped unmodifiable so callers of
     * getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("obied");
        fieldNames.add("robberySwitch");
        fieldNames.add("rotatingSpeed");
        fieldNames.add("operationNumber");
        fieldNames.add("completeTime");
        fieldNames.add("robberyTrigger");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast throws ClassCastException if given column info for another class.
     */
    RealRobberyMessageRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealRobberyMessageColumnInfo) columnInfo;
    }

    @Override
    public String getObied() {
        realm.checkIfValid();
        return row.getString(columnInfo.obiedIndex);
    }

    @Override
    public void setObied(String value) {
        realm.checkIfValid();
        // obied is the primary key and its column is not nullable, so null is rejected here rather
        // than stored.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field obied to null.");
        }
        row.setString(columnInfo.obiedIndex, value);
    }

    @Override
    public boolean isRobberySwitch() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.robberySwitchIndex);
    }

    @Override
    public void setRobberySwitch(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.robberySwitchIndex, value);
    }

    @Override
    public String getRotatingSpeed() {
        realm.checkIfValid();
        return row.getString(columnInfo.rotatingSpeedIndex);
    }

    @Override
    public void setRotatingSpeed(String value) {
        realm.checkIfValid();
        if (value == null) {
            // The three String fields other than obied are nullable columns, so null clears the
            // cell instead of failing.
            row.setNull(columnInfo.rotatingSpeedIndex);
            return;
        }
        row.setString(columnInfo.rotatingSpeedIndex, value);
    }

    @Override
    public String getOperationNumber() {
        realm.checkIfValid();
        return row.getString(columnInfo.operationNumberIndex);
    }

    @Override
    public void setOperationNumber(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.operationNumberIndex);
            return;
        }
        row.setString(columnInfo.operationNumberIndex, value);
    }

    @Override
    public String getCompleteTime() {
        realm.checkIfValid();
        return row.getString(columnInfo.completeTimeIndex);
    }

    @Override
    public void setCompleteTime(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.completeTimeIndex);
            return;
        }
        row.setString(columnInfo.completeTimeIndex, value);
    }

    @Override
    public boolean isRobberyTrigger() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.robberyTriggerIndex);
    }

    @Override
    public void setRobberyTrigger(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.robberyTriggerIndex, value);
    }

    /**
     * Builds the table only when it does not exist yet. An existing table is returned as is,
     * without checks; validateTable does those. Columns are added in the same order as
     * FIELD_NAMES.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealRobberyMessage")) {
            Table table = transaction.getTable("class_RealRobberyMessage");
            table.addColumn(RealmFieldType.STRING, "obied", false);
            table.addColumn(RealmFieldType.BOOLEAN, "robberySwitch", false);
            table.addColumn(RealmFieldType.STRING, "rotatingSpeed", true);
            table.addColumn(RealmFieldType.STRING, "operationNumber", true);
            table.addColumn(RealmFieldType.STRING, "completeTime", true);
            table.addColumn(RealmFieldType.BOOLEAN, "robberyTrigger", false);
            // obied gets a search index as well as being the primary key. validateTable rejects a
            // file where obied lacks the index, so both lines must stay.
            table.addSearchIndex(table.getColumnIndex("obied"));
            table.setPrimaryKey("obied");
            return table;
        }
        return transaction.getTable("class_RealRobberyMessage");
    }

    /**
     * Checks that the stored table matches this class exactly. Any mismatch throws
     * RealmMigrationNeededException carrying the realm path, and the message names the field and
     * the repair.
     */
    public static RealRobberyMessageColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealRobberyMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealRobberyMessage class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealRobberyMessage");
        // Extra columns fail too, not just missing ones. A table with 7 columns is rejected even
        // if all six expected fields exist.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps column name to type for the six positions, so later checks go by name and not by
        // position.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final RealRobberyMessageColumnInfo columnInfo = new RealRobberyMessageColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("obied")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'obied' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("obied") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'obied' in existing Realm file.");
        }
        // Rules kept here: obied and both booleans must be non-nullable, and the other three
        // Strings must be nullable. A mismatch in either direction needs a migration.
        if (table.isColumnNullable(columnInfo.obiedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'obied' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'obied' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be the obied column, not just some column.
        if (table.getPrimaryKey() != table.getColumnIndex("obied")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'obied' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("obied"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'obied' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("robberySwitch")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'robberySwitch' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("robberySwitch") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'robberySwitch' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.robberySwitchIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'robberySwitch' does support null values in the existing Realm file. Use corresponding boxed type for field 'robberySwitch' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("rotatingSpeed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rotatingSpeed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rotatingSpeed") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'rotatingSpeed' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rotatingSpeedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'rotatingSpeed' is required. Either set @Required to field 'rotatingSpeed' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("operationNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'operationNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("operationNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'operationNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.operationNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'operationNumber' is required. Either set @Required to field 'operationNumber' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("completeTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'completeTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("completeTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'completeTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.completeTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'completeTime' is required. Either set @Required to field 'completeTime' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("robberyTrigger")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'robberyTrigger' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("robberyTrigger") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'robberyTrigger' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.robberyTriggerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'robberyTrigger' does support null values in the existing Realm file. Use corresponding boxed type for field 'robberyTrigger' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_RealRobberyMessage";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills a managed object from a JSONObject. With update=true an existing row whose obied
     * matches is reused. Otherwise a new row is created. Fields absent from the JSON are not
     * touched.
     */
    @SuppressWarnings("cast")
    public static RealRobberyMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealRobberyMessage obj = null;
        if (update) {
            Table table = realm.getTable(RealRobberyMessage.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is also true when the key is missing, so a JSON without obied
            // skips the lookup and creates a new row.
            if (!json.isNull("obied")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("obied"));
                // findFirstString returns -1 when no row has this key.
                if (rowIndex != -1L) {
                    obj = new RealRobberyMessageRealmProxy(realm.schema.getColumnInfo(RealRobberyMessage.class));
                    obj.realm = (Realm) realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The key is passed at creation so the primary-key column is set when the row is made.
            if (json.has("obied")) {
                if (json.isNull("obied")) {
                    obj = (RealRobberyMessage) realm.createObject(RealRobberyMessage.class, null);
                } else {
                    obj = (RealRobberyMessage) realm.createObject(RealRobberyMessage.class, json.getString("obied"));
                }
            } else {
                obj = (RealRobberyMessage) realm.createObject(RealRobberyMessage.class);
            }
        }
        if (json.has("obied")) {
            if (json.isNull("obied")) {
                // setObied rejects null, so a JSON null for obied cannot be stored.
                obj.setObied(null);
            } else {
                obj.setObied((String) json.getString("obied"));
            }
        }
        if (json.has("robberySwitch")) {
            if (json.isNull("robberySwitch")) {
                // A JSON null for a boolean field throws instead of writing false.
                throw new IllegalArgumentException("Trying to set non-nullable field robberySwitch to null.");
            } else {
                obj.setRobberySwitch((boolean) json.getBoolean("robberySwitch"));
            }
        }
        if (json.has("rotatingSpeed")) {
            if (json.isNull("rotatingSpeed")) {
                obj.setRotatingSpeed(null);
            } else {
                obj.setRotatingSpeed((String) json.getString("rotatingSpeed"));
            }
        }
        if (json.has("operationNumber")) {
            if (json.isNull("operationNumber")) {
                obj.setOperationNumber(null);
            } else {
                obj.setOperationNumber((String) json.getString("operationNumber"));
            }
        }
        if (json.has("completeTime")) {
            if (json.isNull("completeTime")) {
                obj.setCompleteTime(null);
            } else {
                obj.setCompleteTime((String) json.getString("completeTime"));
            }
        }
        if (json.has("robberyTrigger")) {
            if (json.isNull("robberyTrigger")) {
                throw new IllegalArgumentException("Trying to set non-nullable field robberyTrigger to null.");
            } else {
                obj.setRobberyTrigger((boolean) json.getBoolean("robberyTrigger"));
            }
        }
        return obj;
    }

    /**
     * Streaming variant. It creates the row before reading any value and never looks up an
     * existing row, so it has no update mode.
     */
    @SuppressWarnings("cast")
    public static RealRobberyMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealRobberyMessage obj = realm.createObject(RealRobberyMessage.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("obied")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing or setting, so the reader stays
                    // on the next name.
                    reader.skipValue();
                    obj.setObied(null);
                } else {
                    obj.setObied((String) reader.nextString());
                }
            } else if (name.equals("robberySwitch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field robberySwitch to null.");
                } else {
                    obj.setRobberySwitch((boolean) reader.nextBoolean());
                }
            } else if (name.equals("rotatingSpeed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRotatingSpeed(null);
                } else {
                    obj.setRotatingSpeed((String) reader.nextString());
                }
            } else if (name.equals("operationNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOperationNumber(null);
                } else {
                    obj.setOperationNumber((String) reader.nextString());
                }
            } else if (name.equals("completeTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCompleteTime(null);
                } else {
                    obj.setCompleteTime((String) reader.nextString());
                }
            } else if (name.equals("robberyTrigger")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field robberyTrigger to null.");
                } else {
                    obj.setRobberyTrigger((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Copies a standalone object into this realm, or writes its values onto the row with the same
     * obied when update is true. An object already managed by a realm at the same path is returned
     * unchanged.
     */
    public static RealRobberyMessage copyOrUpdate(Realm realm, RealRobberyMessage object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealRobberyMessage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealRobberyMessage.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // The lookup needs a key, so update mode throws on a null obied before searching.
            if (object.getObied() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getObied());
            if (rowIndex != -1L) {
                realmObject = new RealRobberyMessageRealmProxy(realm.schema.getColumnInfo(RealRobberyMessage.class));
                realmObject.realm = (Realm) realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Caches the mapping from source object to managed proxy before updating fields.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this key, so a new one is created even though update was requested.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with its primary key, then copies every field. The cache entry is added
     * before the fields are set.
     */
    public static RealRobberyMessage copy(Realm realm, RealRobberyMessage newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealRobberyMessage realmObject = (RealRobberyMessage) realm.createObject(RealRobberyMessage.class, newObject.getObied());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setObied(newObject.getObied());
        realmObject.setRobberySwitch(newObject.isRobberySwitch());
        realmObject.setRotatingSpeed(newObject.getRotatingSpeed());
        realmObject.setOperationNumber(newObject.getOperationNumber());
        realmObject.setCompleteTime(newObject.getCompleteTime());
        realmObject.setRobberyTrigger(newObject.isRobberyTrigger());
        return realmObject;
    }

    /**
     * Builds an unmanaged copy holding the current values. It returns null past maxDepth or for a
     * null input.
     */
    public static RealRobberyMessage createDetachedCopy(RealRobberyMessage realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        RealRobberyMessage standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse a cached copy made at the same or a shallower depth. Example: a copy cached at
            // minDepth 2 and asked for again at depth 3 is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealRobberyMessage) cachedObject.object;
            }
            // The copy was first made deeper than now, e.g. cached at 2 and now requested at 1. It
            // is refilled and its minDepth lowered to 1 so later calls can reuse it.
            standaloneObject = (RealRobberyMessage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new RealRobberyMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
        }
        standaloneObject.setObied(realmObject.getObied());
        standaloneObject.setRobberySwitch(realmObject.isRobberySwitch());
        standaloneObject.setRotatingSpeed(realmObject.getRotatingSpeed());
        standaloneObject.setOperationNumber(realmObject.getOperationNumber());
        standaloneObject.setCompleteTime(realmObject.getCompleteTime());
        standaloneObject.setRobberyTrigger(realmObject.isRobberyTrigger());
        return standaloneObject;
    }

    /**
     * Writes every field except obied. The row was found by that key, so it already holds the same
     * value.
     */
    static RealRobberyMessage update(Realm realm, RealRobberyMessage realmObject, RealRobberyMessage newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setRobberySwitch(newObject.isRobberySwitch());
        realmObject.setRotatingSpeed(newObject.getRotatingSpeed());
        realmObject.setOperationNumber(newObject.getOperationNumber());
        realmObject.setCompleteTime(newObject.getCompleteTime());
        realmObject.setRobberyTrigger(newObject.isRobberyTrigger());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A removed or closed row cannot be read, so no getter is called.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealRobberyMessage = [");
        stringBuilder.append("{obied:");
        stringBuilder.append(getObied());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{robberySwitch:");
        stringBuilder.append(isRobberySwitch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rotatingSpeed:");
        stringBuilder.append(getRotatingSpeed() != null ? getRotatingSpeed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operationNumber:");
        stringBuilder.append(getOperationNumber() != null ? getOperationNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completeTime:");
        stringBuilder.append(getCompleteTime() != null ? getCompleteTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{robberyTrigger:");
        stringBuilder.append(isRobberyTrigger());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hash is built from row identity (realm path, table name, row index), not from field values.
     * Two proxies on the same row hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Index 5 gives 5. Index 4294967297 (2^32+1) gives
        // 2^32 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealRobberyMessageRealmProxy aRealRobberyMessage = (RealRobberyMessageRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealRobberyMessage.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealRobberyMessage.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealRobberyMessage.row.getIndex()) return false;

        return true;
    }

}
