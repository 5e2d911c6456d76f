/*
 * Implements the Room database for two tables, CHAT and CHAT_READ_MESSAGE, at schema version 2.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates the tables,
 * and Room opens the file through the helper built from the configuration.
 * createInvalidationTracker lists both tables so observers learn of writes to them. clearAllTables
 * empties both tables in one transaction off the main thread, then checkpoints and compacts the
 * file. Each DAO getter creates its implementation once, on first use, and returns that same
 * instance afterwards.
 */
package valvatra.data.storages.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Filled lazily by getChatUpdateDao. It is volatile so that a thread reading it without the lock
  // sees a fully built instance.
  private volatile ChatUpdateDao _chatUpdateDao;

  // Filled lazily, in the same way, by getChatReadMessageDao.
  private volatile ChatReadMessageDao _chatReadMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets the schema version. The last two arguments are the identity hash and the
    // legacy hash. On open, RoomOpenHelper compares the stored hash with them, and a mismatch
    // leads to migration or an error.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns without NOT NULL are the nullable fields. This list must match onValidateSchema
        // column for column, or validation fails when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CHAT` (`ID` INTEGER NOT NULL, `MESSAGE_TYPE` TEXT NOT NULL, `USER_USER_ID` INTEGER NOT NULL, `USER_USER_TYPE` TEXT NOT NULL, `USER_NAME` TEXT NOT NULL, `MESSAGE_ID` INTEGER NOT NULL, `MESSAGE_CREATED_AT` INTEGER NOT NULL, `MESSAGE_REQUEST_STATUS` TEXT, `MESSAGE_IS_HIDDEN` INTEGER, `MESSAGE_CHAT_ACTION` TEXT, `MESSAGE_TEXT` TEXT, `MESSAGE_READ_AT` INTEGER, `MESSAGE_RELATED_MESSAGE_ID` INTEGER, `MESSAGE_IS_PINNED` INTEGER, `MESSAGE_location` TEXT, `MESSAGE_PAYLOAD_status` TEXT, `MESSAGE_PAYLOAD_valid_till` INTEGER, `MESSAGE_PAYLOAD_DRIVER_avatar` TEXT, `MESSAGE_PAYLOAD_DRIVER_name` TEXT, `MESSAGE_PAYLOAD_DRIVER_rating` REAL, `MESSAGE_PAYLOAD_DRIVER_id` TEXT, `MESSAGE_PAYLOAD_DRIVER_LOCATION_latitude` REAL, `MESSAGE_PAYLOAD_DRIVER_LOCATION_longitude` REAL, `CHAT_ID` INTEGER NOT NULL, `CHAT_REQUEST_UUID` TEXT NOT NULL, `CHAT_IS_SELECTED` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // The primary key is CHAT_ID alone, so the table holds at most one row per chat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CHAT_READ_MESSAGE` (`CHAT_ID` INTEGER NOT NULL, `MESSAGE_ID` INTEGER NOT NULL, `REQUEST_ID` TEXT NOT NULL, `MESSAGE_CREATED_AT` INTEGER NOT NULL, PRIMARY KEY(`CHAT_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This writes the same hash that is passed to RoomOpenHelper below. INSERT OR REPLACE
        // rewrites the fixed row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '787dc247528b6810e2d3f7b0f92908e3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // On a destructive migration both tables are dropped first, and only afterwards is each
        // registered callback told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `CHAT`");
        _db.execSQL("DROP TABLE IF EXISTS `CHAT_READ_MESSAGE`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // This runs after createAllTables on a fresh database and forwards onCreate to each
      // callback. The null check covers the case where no callbacks are registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is initialised before the
        // callbacks run, so queries made from a callback already go through a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the FTS sync triggers before migrating. Neither table is an FTS table, so
        // onPostMigrate has nothing to restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The expected schema is built by hand and compared with what TableInfo.read finds in the
      // file. The first table that differs returns a failure whose message shows both sides, and
      // Room then refuses to open the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(26);
        // The arguments are name, type, not-null flag, primary-key position and default value. ID
        // is the only column at position 1, matching PRIMARY KEY(`ID`).
        _columnsChat.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_TYPE", new TableInfo.Column("MESSAGE_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("USER_USER_ID", new TableInfo.Column("USER_USER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("USER_USER_TYPE", new TableInfo.Column("USER_USER_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("USER_NAME", new TableInfo.Column("USER_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_ID", new TableInfo.Column("MESSAGE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_CREATED_AT", new TableInfo.Column("MESSAGE_CREATED_AT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_REQUEST_STATUS", new TableInfo.Column("MESSAGE_REQUEST_STATUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_IS_HIDDEN", new TableInfo.Column("MESSAGE_IS_HIDDEN", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_CHAT_ACTION", new TableInfo.Column("MESSAGE_CHAT_ACTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_TEXT", new TableInfo.Column("MESSAGE_TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_READ_AT", new TableInfo.Column("MESSAGE_READ_AT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_RELATED_MESSAGE_ID", new TableInfo.Column("MESSAGE_RELATED_MESSAGE_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_IS_PINNED", new TableInfo.Column("MESSAGE_IS_PINNED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_location", new TableInfo.Column("MESSAGE_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_PAYLOAD_status", new TableInfo.Column("MESSAGE_PAYLOAD_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_PAYLOAD_valid_till", new TableInfo.Column("MESSAGE_PAYLOAD_valid_till", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_PAYLOAD_DRIVER_avatar", new TableInfo.Column("MESSAGE_PAYLOAD_DRIVER_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_PAYLOAD_DRIVER_name", new TableInfo.Column("MESSAGE_PAYLOAD_DRIVER_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_PAYLOAD_DRIVER_rating", new TableInfo.Column("MESSAGE_PAYLOAD_DRIVER_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_PAYLOAD_DRIVER_id", new TableInfo.Column("MESSAGE_PAYLOAD_DRIVER_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_PAYLOAD_DRIVER_LOCATION_latitude", new TableInfo.Column("MESSAGE_PAYLOAD_DRIVER_LOCATION_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("MESSAGE_PAYLOAD_DRIVER_LOCATION_longitude", new TableInfo.Column("MESSAGE_PAYLOAD_DRIVER_LOCATION_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("CHAT_ID", new TableInfo.Column("CHAT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("CHAT_REQUEST_UUID", new TableInfo.Column("CHAT_REQUEST_UUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChat.put("CHAT_IS_SELECTED", new TableInfo.Column("CHAT_IS_SELECTED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so adding either to the table without updating
        // this check makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("CHAT", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(_db, "CHAT");
        if (! _infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "CHAT(valvatra.data.utils.chat.entity.ChatUpdateEntity).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        final HashMap<String, TableInfo.Column> _columnsChatReadMessage = new HashMap<String, TableInfo.Column>(4);
        _columnsChatReadMessage.put("CHAT_ID", new TableInfo.Column("CHAT_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatReadMessage.put("MESSAGE_ID", new TableInfo.Column("MESSAGE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatReadMessage.put("REQUEST_ID", new TableInfo.Column("REQUEST_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatReadMessage.put("MESSAGE_CREATED_AT", new TableInfo.Column("MESSAGE_CREATED_AT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatReadMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatReadMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatReadMessage = new TableInfo("CHAT_READ_MESSAGE", _columnsChatReadMessage, _foreignKeysChatReadMessage, _indicesChatReadMessage);
        final TableInfo _existingChatReadMessage = TableInfo.read(_db, "CHAT_READ_MESSAGE");
        if (! _infoChatReadMessage.equals(_existingChatReadMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "CHAT_READ_MESSAGE(valvatra.data.utils.chat.entity.ChatReadMessageEntity).\n"
                  + " Expected:\n" + _infoChatReadMessage + "\n"
                  + " Found:\n" + _existingChatReadMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "787dc247528b6810e2d3f7b0f92908e3", "c6a2f9b4ece3abfe8c84b114bf941c43");
    // The file name and the callback above decide which file opens and how it is created, migrated
    // and validated.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the two
    // named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CHAT","CHAT_READ_MESSAGE");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CHAT`");
      _db.execSQL("DELETE FROM `CHAT_READ_MESSAGE`");
      super.setTransactionSuccessful();
    } finally {
      // This call sits in finally so that a failed delete still ends the transaction, which rolls
      // back because setTransactionSuccessful was not reached.
      super.endTransaction();
      // The WAL checkpoint moves the deletions into the main file so that VACUUM can shrink it.
      // The cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when clearAllTables is called
      // while an outer transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatUpdateDao getChatUpdateDao() {
    // Once the DAO exists, it is returned without taking the lock.
    if (_chatUpdateDao != null) {
      return _chatUpdateDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO while this
        // one waited. Without this check, two instances could be made.
        if(_chatUpdateDao == null) {
          _chatUpdateDao = new ChatUpdateDao_Impl(this);
        }
        return _chatUpdateDao;
      }
    }
  }

  @Override
  public ChatReadMessageDao getChatReadMessageDao() {
    if (_chatReadMessageDao != null) {
      return _chatReadMessageDao;
    } else {
      synchronized(this) {
        // Same double-checked creation as getChatUpdateDao.
        if(_chatReadMessageDao == null) {
          _chatReadMessageDao = new ChatReadMessageDao_Impl(this);
        }
        return _chatReadMessageDao;
      }
    }
  }
}
