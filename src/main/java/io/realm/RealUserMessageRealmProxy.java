package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.rallevel.persistence.UserMessage.RealUserMessage;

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
 * Managed proxy for RealUserMessage. Every accessor reads or writes the underlying table row
 * directly, so values are never held in Java fields on this class.
 */
public class RealUserMessageRealmProxy extends RealUserMessage
    implements RealmObjectProxy {

    /**
     * Column indices for the eight RealUserMessage fields, looked up once per table and then
     * reused by every accessor.
     */
    static final class RealUserMessageColumnInfo extends ColumnInfo {

        public final long phoneNumberIndex;
        public final long drivingUrlIndex;
        public final long driverUrlIndex;
        public final long approveExplainIndex;
        public final long gesturePasswordIndex;
        public final long gesturePasswordSwitchStatusIndex;
        public final long digitPasswordIndex;
        public final long digitPasswordSwitchStatusIndex;

        RealUserMessageColumnInfo(String path, Table table) {
            // Sized for the eight fields registered below. Each index is stored both in a named
            // field and in this map under the field's name.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.phoneNumberIndex = getValidColumnIndex(path, table, "RealUserMessage", "phoneNumber");
            indicesMap.put("phoneNumber", this.phoneNumberIndex);
            this.drivingUrlIndex = getValidColumnIndex(path, table, "RealUserMessage", "drivingUrl");
            indicesMap.put("drivingUrl", this.drivingUrlIndex);
            this.driverUrlIndex = getValidColumnIndex(path, table, "RealUserMessage", "driverUrl");
            indicesMap.put("driverUrl", this.driverUrlIndex);
            this.approveExplainIndex = getValidColumnIndex(path, table, "RealUserMessage", "approveExplain");
            indicesMap.put("approveExplain", this.approveExplainIndex);
            this.gesturePasswordIndex = getValidColumnIndex(path, table, "RealUserMessage", "gesturePassword");
            indicesMap.put("gesturePassword", this.gesturePasswordIndex);
            this.gesturePasswordSwitchStatusIndex = getValidColumnIndex(path, table, "RealUserMessage", "gesturePasswordSwitchStatus");
            indicesMap.put("gesturePasswordSwitchStatus", this.gesturePasswordSwitchStatusIndex);
            this.digitPasswordIndex = getValidColumnIndex(path, table, "RealUserMessage", "digitPassword");
            indicesMap.put("digitPassword", this.digitPasswordIndex);
            this.digitPasswordSwitchStatusIndex = getValidColumnIndex(path, table, "RealUserMessage", "digitPasswordSwitchStatus");
            indicesMap.put("digitPasswordSwitchStatus", this.digitPasswordSwitchStatusIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once by the constructor. Every getter and setter indexes the row through it.
     */
    private final RealUserMessageColumnInfo columnInfo;

    /**
     * Field names in schema order. The list is wrapped unmodifiable because the same instance is
     * handed out by getFieldNames() to every caller.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("phoneNumber");
        fieldNames.add("drivingUrl");
        fieldNames.add("driverUrl");
        fieldNames.add("approveExplain");
        fieldNames.add("gesturePassword");
        fieldNames.add("gesturePasswordSwitchStatus");
        fieldNames.add("digitPassword");
        fieldNames.add("digitPasswordSwitchStatus");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be a RealUserMessageColumnInfo. Any other ColumnInfo subclass fails here
     * with a ClassCastException.
     */
    RealUserMessageRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RealUserMessageColumnInfo)columnInfo;
    }

    @Override
    public String getPhoneNumber() {
        // checkIfValid runs before the row is touched, so a closed or wrong-thread Realm is
        // reported before any native read. The same guard opens every accessor.
        realm.checkIfValid();
        return row.getString(columnInfo.phoneNumberIndex);
    }

    @Override
    public void setPhoneNumber(String value) {
        // phoneNumber is the non-nullable primary key column. A null is rejected here rather than
        // passed to the row.
        realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field phoneNumber to null.");
        }
        row.setString(columnInfo.phoneNumberIndex, value);
    }

    @Override
    public String getDrivingUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.drivingUrlIndex);
    }

    @Override
    public void setDrivingUrl(String value) {
        realm.checkIfValid();
        // The other seven string columns are nullable. A null value clears the cell with setNull
        // instead of writing a string.
        if (value == null) {
            row.setNull(columnInfo.drivingUrlIndex);
            return;
        }
        row.setString(columnInfo.drivingUrlIndex, value);
    }

    @Override
    public String getDriverUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.driverUrlIndex);
    }

    @Override
    public void setDriverUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.driverUrlIndex);
            return;
        }
        row.setString(columnInfo.driverUrlIndex, value);
    }

    @Override
    public String getApproveExplain() {
        realm.checkIfValid();
        return row.getString(columnInfo.approveExplainIndex);
    }

    @Override
    public void setApproveExplain(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.approveExplainIndex);
            return;
        }
        row.setString(columnInfo.approveExplainIndex, value);
    }

    @Override
    public String getGesturePassword() {
        realm.checkIfValid();
        return row.getString(columnInfo.gesturePasswordIndex);
    }

    @Override
    public void setGesturePassword(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.gesturePasswordIndex);
            return;
        }
        row.setString(columnInfo.gesturePasswordIndex, value);
    }

    @Override
    public String getGesturePasswordSwitchStatus() {
        realm.checkIfValid();
        return row.getString(columnInfo.gesturePasswordSwitchStatusIndex);
    }

    @Override
    public void setGesturePasswordSwitchStatus(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.gesturePasswordSwitchStatusIndex);
            return;
        }
        row.setString(columnInfo.gesturePasswordSwitchStatusIndex, value);
    }

    @Override
    public String getDigitPassword() {
        realm.checkIfValid();
        return row.getString(columnInfo.digitPasswordIndex);
    }

    @Override
    public void setDigitPassword(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.digitPasswordIndex);
            return;
        }
        row.setString(columnInfo.digitPasswordIndex, value);
    }

    @Override
    public String getDigitPasswordSwitchStatus() {
        realm.checkIfValid();
        return row.getString(columnInfo.digitPasswordSwitchStatusIndex);
    }

    @Override
    public void setDigitPasswordSwitchStatus(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.digitPasswordSwitchStatusIndex);
            return;
        }
        row.setString(columnInfo.digitPasswordSwitchStatusIndex, value);
    }

    /**
     * Creates the table and its eight columns only when it does not exist yet. Otherwise the
     * existing table is returned unchanged, without any schema check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealUserMessage")) {
            Table table = transaction.getTable("class_RealUserMessage");
            // Only phoneNumber is created non-nullable (false). The seven columns after it accept
            // null, matching their setters.
            table.addColumn(RealmFieldType.STRING, "phoneNumber", false);
            table.addColumn(RealmFieldType.STRING, "drivingUrl", true);
            table.addColumn(RealmFieldType.STRING, "driverUrl", true);
            table.addColumn(RealmFieldType.STRING, "approveExplain", true);
            table.addColumn(RealmFieldType.STRING, "gesturePassword", true);
            table.addColumn(RealmFieldType.STRING, "gesturePasswordSwitchStatus", true);
            table.addColumn(RealmFieldType.STRING, "digitPassword", true);
            table.addColumn(RealmFieldType.STRING, "digitPasswordSwitchStatus", true);
            // phoneNumber gets both a search index and the primary key. validateTable rejects a
            // file that lacks either of them.
            table.addSearchIndex(table.getColumnIndex("phoneNumber"));
            table.setPrimaryKey("phoneNumber");
            return table;
        }
        return transaction.getTable("class_RealUserMessage");
    }

    /**
     * Checks an existing file against this class and returns the column indices. Any mismatch
     * throws RealmMigrationNeededException, naming the file path.
     */
    public static RealUserMessageColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealUserMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealUserMessage class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealUserMessage");
        // The count must be exactly 8. An extra column fails here even when all eight expected
        // fields are present and correct.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Name-to-type map over the first eight columns. This is safe only because the count was
        // just checked to be 8.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // Column indices are resolved before the per-field checks, because the nullability tests
        // below need them.
        final RealUserMessageColumnInfo columnInfo = new RealUserMessageColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("phoneNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phoneNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phoneNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phoneNumber' in existing Realm file.");
        }
        // The primary key column must be non-nullable in the file. It is the only field checked in
        // this direction; the other seven must be nullable.
        if (table.isColumnNullable(columnInfo.phoneNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'phoneNumber' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'phoneNumber' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key column with the column index of phoneNumber. A
        // different key column, or none, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("phoneNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'phoneNumber' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("phoneNumber"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'phoneNumber' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("drivingUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'drivingUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("drivingUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'drivingUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.drivingUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'drivingUrl' is required. Either set @Required to field 'drivingUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("driverUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'driverUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("driverUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'driverUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.driverUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'driverUrl' is required. Either set @Required to field 'driverUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("approveExplain")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'approveExplain' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("approveExplain") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'approveExplain' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.approveExplainIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'approveExplain' is required. Either set @Required to field 'approveExplain' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("gesturePassword")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gesturePassword' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gesturePassword") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'gesturePassword' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gesturePasswordIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'gesturePassword' is required. Either set @Required to field 'gesturePassword' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("gesturePasswordSwitchStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gesturePasswordSwitchStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gesturePasswordSwitchStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'gesturePasswordSwitchStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gesturePasswordSwitchStatusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'gesturePasswordSwitchStatus' is required. Either set @Required to field 'gesturePasswordSwitchStatus' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("digitPassword")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'digitPassword' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("digitPassword") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'digitPassword' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.digitPasswordIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'digitPassword' is required. Either set @Required to field 'digitPassword' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("digitPasswordSwitchStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'digitPasswordSwitchStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("digitPasswordSwitchStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'digitPasswordSwitchStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.digitPasswordSwitchStatusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'digitPasswordSwitchStatus' is required. Either set @Required to field 'digitPasswordSwitchStatus' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_RealUserMessage";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates an object from a JSONObject. With update true, the row whose phoneNumber
     * matches is reused; otherwise a new row is created.
     */
    public static RealUserMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RealUserMessage obj = null;
        if (update) {
            Table table = realm.getTable(RealUserMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            // isNull is true both for a JSON null and for a missing key. In either case no lookup
            // happens, and the code falls through to creating a new object.
            if (!json.isNull("phoneNumber")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("phoneNumber"));
                // -1 means no row has this primary key, so obj stays null and a new object is
                // created below.
                if (rowIndex != -1L) {
                    obj = new RealUserMessageRealmProxy(realm.schema.getColumnInfo(RealUserMessage.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The new row is created with its primary key value. Without a phoneNumber key, the
            // no-key createObject overload is used.
            if (json.has("phoneNumber")) {
                if (json.isNull("phoneNumber")) {
                    obj = realm.createObject(RealUserMessage.class, null);
                } else {
                    obj = realm.createObject(RealUserMessage.class, json.getString("phoneNumber"));
                }
            } else {
                obj = realm.createObject(RealUserMessage.class);
            }
        }
        // Fields missing from the JSON are left as they are. For a reused row they keep their
        // stored values; for a new row they keep their defaults.
        if (json.has("phoneNumber")) {
            if (json.isNull("phoneNumber")) {
                // A JSON null for phoneNumber reaches setPhoneNumber(null), which throws
                // IllegalArgumentException.
                obj.setPhoneNumber(null);
            } else {
                obj.setPhoneNumber(json.getString("phoneNumber"));
            }
        }
        if (json.has("drivingUrl")) {
            if (json.isNull("drivingUrl")) {
                obj.setDrivingUrl(null);
            } else {
                obj.setDrivingUrl(json.getString("drivingUrl"));
            }
        }
        if (json.has("driverUrl")) {
            if (json.isNull("driverUrl")) {
                obj.setDriverUrl(null);
            } else {
                obj.setDriverUrl(json.getString("driverUrl"));
            }
        }
        if (json.has("approveExplain")) {
            if (json.isNull("approveExplain")) {
                obj.setApproveExplain(null);
            } else {
                obj.setApproveExplain(json.getString("approveExplain"));
            }
        }
        if (json.has("gesturePassword")) {
            if (json.isNull("gesturePassword")) {
                obj.setGesturePassword(null);
            } else {
                obj.setGesturePassword(json.getString("gesturePassword"));
            }
        }
        if (json.has("gesturePasswordSwitchStatus")) {
            if (json.isNull("gesturePasswordSwitchStatus")) {
                obj.setGesturePasswordSwitchStatus(null);
            } else {
                obj.setGesturePasswordSwitchStatus(json.getString("gesturePasswordSwitchStatus"));
            }
        }
        if (json.has("digitPassword")) {
            if (json.isNull("digitPassword")) {
                obj.setDigitPassword(null);
            } else {
                obj.setDigitPassword(json.getString("digitPassword"));
            }
        }
        if (json.has("digitPasswordSwitchStatus")) {
            if (json.isNull("digitPasswordSwitchStatus")) {
                obj.setDigitPasswordSwitchStatus(null);
            } else {
                obj.setDigitPasswordSwitchStatus(json.getString("digitPasswordSwitchStatus"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object before reading. Unlike the JSONObject path, no primary key
     * lookup is done here.
     */
    public static RealUserMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealUserMessage obj = realm.createObject(RealUserMessage.class);
        reader.beginObject();
        // Keys are applied in stream order. A repeated key overwrites the earlier value, because
        // each branch calls the setter again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("phoneNumber")) {
                // The null token must be consumed with skipValue. Otherwise the reader would still
                // be positioned on it when nextName runs for the next key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhoneNumber(null);
                } else {
                    obj.setPhoneNumber(reader.nextString());
                }
            } else if (name.equals("drivingUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDrivingUrl(null);
                } else {
                    obj.setDrivingUrl(reader.nextString());
                }
            } else if (name.equals("driverUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDriverUrl(null);
                } else {
                    obj.setDriverUrl(reader.nextString());
                }
            } else if (name.equals("approveExplain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setApproveExplain(null);
                } else {
                    obj.setApproveExplain(reader.nextString());
                }
            } else if (name.equals("gesturePassword")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGesturePassword(null);
                } else {
                    obj.setGesturePassword(reader.nextString());
                }
            } else if (name.equals("gesturePasswordSwitchStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGesturePasswordSwitchStatus(null);
                } else {
                    obj.setGesturePasswordSwitchStatus(reader.nextString());
                }
            } else if (name.equals("digitPassword")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDigitPassword(null);
                } else {
                    obj.setDigitPassword(reader.nextString());
                }
            } else if (name.equals("digitPasswordSwitchStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDigitPasswordSwitchStatus(null);
                } else {
                    obj.setDigitPasswordSwitchStatus(reader.nextString());
                }
            } else {
                // Names that match no field are skipped, value and all, so unknown JSON properties
                // are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object for the argument. With update true and a matching phoneNumber, the
     * existing row is overwritten; otherwise a new row is created by copy().
     */
    public static RealUserMessage copyOrUpdate(Realm realm, RealUserMessage object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as is, with no copy
        // and no cache entry.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealUserMessage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealUserMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null primary key is rejected only on the update path. When update is false, the
            // value goes straight to copy().
            if (object.getPhoneNumber() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPhoneNumber());
            if (rowIndex != -1L) {
                realmObject = new RealUserMessageRealmProxy(realm.schema.getColumnInfo(RealUserMessage.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is recorded against the existing proxy before update() runs.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this key, so the call falls back to inserting a new row.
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
     * Inserts a new row keyed by the source's phoneNumber and copies all eight fields into it. The
     * source-to-copy mapping goes into cache first.
     */
    public static RealUserMessage copy(Realm realm, RealUserMessage newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealUserMessage realmObject = realm.createObject(RealUserMessage.class, newObject.getPhoneNumber());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setPhoneNumber(newObject.getPhoneNumber());
        realmObject.setDrivingUrl(newObject.getDrivingUrl());
        realmObject.setDriverUrl(newObject.getDriverUrl());
        realmObject.setApproveExplain(newObject.getApproveExplain());
        realmObject.setGesturePassword(newObject.getGesturePassword());
        realmObject.setGesturePasswordSwitchStatus(newObject.getGesturePasswordSwitchStatus());
        realmObject.setDigitPassword(newObject.getDigitPassword());
        realmObject.setDigitPasswordSwitchStatus(newObject.getDigitPasswordSwitchStatus());
        return realmObject;
    }

    /**
     * Builds an unmanaged RealUserMessage from a managed one. The result is null when realmObject
     * is null or currentDepth exceeds maxDepth.
     */
    public static RealUserMessage createDetachedCopy(RealUserMessage realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        RealUserMessage standaloneObject;
        if (currentDepth <= maxDepth && realmObject != null) {
            CacheData<RealUserMessage> cachedObject = (CacheData) cache.get(realmObject);
            if (cachedObject != null) {
                // A cached copy made at the same depth or shallower is reused as is. For example,
                // with minDepth 1 and currentDepth 2, the cached object is returned directly.
                if (currentDepth >= cachedObject.minDepth) {
                    return cachedObject.object;
                }

                // The cached copy was made deeper than now, for example minDepth 3 with
                // currentDepth 1. Its fields are rewritten and its recorded depth lowered to the
                // current one.
                standaloneObject = cachedObject.object;
                cachedObject.minDepth = currentDepth;
            } else {
                standaloneObject = new RealUserMessage();
                cache.put(realmObject, new CacheData<RealmObject>(currentDepth, standaloneObject));
            }
            standaloneObject.setPhoneNumber(realmObject.getPhoneNumber());
            standaloneObject.setDrivingUrl(realmObject.getDrivingUrl());
            standaloneObject.setDriverUrl(realmObject.getDriverUrl());
            standaloneObject.setApproveExplain(realmObject.getApproveExplain());
            standaloneObject.setGesturePassword(realmObject.getGesturePassword());
            standaloneObject.setGesturePasswordSwitchStatus(realmObject.getGesturePasswordSwitchStatus());
            standaloneObject.setDigitPassword(realmObject.getDigitPassword());
            standaloneObject.setDigitPasswordSwitchStatus(realmObject.getDigitPasswordSwitchStatus());
        } else {
            standaloneObject = null;
        }
        return standaloneObject;
    }

    /**
     * Overwrites every field except phoneNumber. The row was found by that primary key, so it
     * already holds the same value.
     */
    static RealUserMessage update(Realm realm, RealUserMessage realmObject, RealUserMessage newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setDrivingUrl(newObject.getDrivingUrl());
        realmObject.setDriverUrl(newObject.getDriverUrl());
        realmObject.setApproveExplain(newObject.getApproveExplain());
        realmObject.setGesturePassword(newObject.getGesturePassword());
        realmObject.setGesturePasswordSwitchStatus(newObject.getGesturePasswordSwitchStatus());
        realmObject.setDigitPassword(newObject.getDigitPassword());
        realmObject.setDigitPasswordSwitchStatus(newObject.getDigitPasswordSwitchStatus());
        return realmObject;
    }

    @Override
    public String toString() {
        // On a removed row or closed Realm, the getters would fail, so a fixed text is returned
        // instead.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealUserMessage = [");
        stringBuilder.append("{phoneNumber:");
        // phoneNumber is appended without a null check because its column is non-nullable.
        stringBuilder.append(getPhoneNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{drivingUrl:");
        stringBuilder.append(getDrivingUrl() != null ? getDrivingUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{driverUrl:");
        stringBuilder.append(getDriverUrl() != null ? getDriverUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{approveExplain:");
        stringBuilder.append(getApproveExplain() != null ? getApproveExplain() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gesturePassword:");
        stringBuilder.append(getGesturePassword() != null ? getGesturePassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gesturePasswordSwitchStatus:");
        stringBuilder.append(getGesturePasswordSwitchStatus() != null ? getGesturePasswordSwitchStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{digitPassword:");
        stringBuilder.append(getDigitPassword() != null ? getDigitPassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{digitPasswordSwitchStatus:");
        stringBuilder.append(getDigitPasswordSwitchStatus() != null ? getDigitPasswordSwitchStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the Realm path, table name and row index, not from field values. This
     * matches equals, so two proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For example, index 5 gives 5, and index
        // 4294967297 gives 4294967296 ^ 1 shifted down, which is 0 after the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another RealUserMessageRealmProxy can be equal. An unmanaged RealUserMessage with
        // identical values is not equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealUserMessageRealmProxy aRealUserMessage = (RealUserMessageRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealUserMessage.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealUserMessage.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealUserMessage.row.getIndex()) return false;

        return true;
    }

}
