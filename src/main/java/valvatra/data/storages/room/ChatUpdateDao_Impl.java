/*
 * Stores chat update records in a single SQLite table through Room, flattening each record's
 * nested user, message, payload, driver, location and chat objects into 26 columns and rebuilding
 * them on read. Writes go through a prepared insert adapter inside a transaction. Reads are
 * exposed as an RxJava Flowable that re-runs its query whenever the CHAT table changes. A separate
 * delete keeps only rows whose request UUID is in a given list. Both write methods return a
 * Completable, so no database work happens until it is subscribed.
 */
package valvatra.data.storages.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import valvatra.data.utils.chat.entity.ChatDriverPayloadEntity;
import valvatra.data.utils.chat.entity.ChatEntity;
import valvatra.data.utils.chat.entity.ChatLocationEntity;
import valvatra.data.utils.chat.entity.ChatMessageEntity;
import valvatra.data.utils.chat.entity.ChatMessagePayloadEntity;
import valvatra.data.utils.chat.entity.ChatUpdateEntity;
import valvatra.data.utils.chat.entity.ChatUserEntity;

/**
 * Implements ChatUpdateDao against one RoomDatabase; its only other state is the reusable
 * insertion adapter built in the constructor.
 */
@SuppressWarnings("unchecked")
public final class ChatUpdateDao_Impl implements ChatUpdateDao {
  /**
   * Database that every query, compiled statement and transaction in this class runs against; it
   * is also what the Flowable watches for table invalidation.
   */
  private final RoomDatabase __db;

  /**
   * Prepared insert for one ChatUpdateEntity, reused for every element that add() receives.
   */
  private final EntityInsertionAdapter<ChatUpdateEntity> __insertionAdapterOfChatUpdateEntity;

  public ChatUpdateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the SQL text below with bind(), which fills the 26 placeholders in the
    // same order as the column list.
    this.__insertionAdapterOfChatUpdateEntity = new EntityInsertionAdapter<ChatUpdateEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose ID, or any other unique key, is already present is
        // replaced instead of making the insert fail. The bind indexes in bind() depend on this
        // column order, so adding or reordering a column means renumbering every bind call after
        // it.
        return "INSERT OR REPLACE INTO `CHAT` (`ID`,`MESSAGE_TYPE`,`USER_USER_ID`,`USER_USER_TYPE`,`USER_NAME`,`MESSAGE_ID`,`MESSAGE_CREATED_AT`,`MESSAGE_REQUEST_STATUS`,`MESSAGE_IS_HIDDEN`,`MESSAGE_CHAT_ACTION`,`MESSAGE_TEXT`,`MESSAGE_READ_AT`,`MESSAGE_RELATED_MESSAGE_ID`,`MESSAGE_IS_PINNED`,`MESSAGE_location`,`MESSAGE_PAYLOAD_status`,`MESSAGE_PAYLOAD_valid_till`,`MESSAGE_PAYLOAD_DRIVER_avatar`,`MESSAGE_PAYLOAD_DRIVER_name`,`MESSAGE_PAYLOAD_DRIVER_rating`,`MESSAGE_PAYLOAD_DRIVER_id`,`MESSAGE_PAYLOAD_DRIVER_LOCATION_latitude`,`MESSAGE_PAYLOAD_DRIVER_LOCATION_longitude`,`CHAT_ID`,`CHAT_REQUEST_UUID`,`CHAT_IS_SELECTED`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUpdateEntity value) {
        // Binds the top-level ID first, then three column groups in order: user (3-5), message
        // with its nested payload, driver and location (6-23), and chat (24-26).
        stmt.bindLong(1, value.getId());
        if (value.getMessageType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageType());
        }
        // A null user writes NULL to all three user columns, so no nested getter is called on a
        // missing object.
        final ChatUserEntity _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(3, _tmpUser.getUserId());
          if (_tmpUser.getUserType() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpUser.getUserType());
          }
          if (_tmpUser.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser.getName());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        // A null message clears columns 6 through 23, which also covers the payload, driver and
        // location columns nested inside it.
        final ChatMessageEntity _tmpMessage = value.getMessage();
        if (_tmpMessage != null) {
          stmt.bindLong(6, _tmpMessage.getId());
          stmt.bindLong(7, _tmpMessage.getCreatedAt());
          if (_tmpMessage.getRequestStatus() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpMessage.getRequestStatus());
          }
          final Integer _tmp;
          // A nullable Boolean is stored in three states: null becomes NULL, true becomes 1 and
          // false becomes 0. The decode in getByRequestUUID reverses this.
          _tmp = _tmpMessage.isHidden() == null ? null : (_tmpMessage.isHidden() ? 1 : 0);
          if (_tmp == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp);
          }
          if (_tmpMessage.getChatAction() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpMessage.getChatAction());
          }
          if (_tmpMessage.getText() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpMessage.getText());
          }
          if (_tmpMessage.getReadAt() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpMessage.getReadAt());
          }
          if (_tmpMessage.getRelatedMessageId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpMessage.getRelatedMessageId());
          }
          final Integer _tmp_1;
          _tmp_1 = _tmpMessage.isPinned() == null ? null : (_tmpMessage.isPinned() ? 1 : 0);
          if (_tmp_1 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_1);
          }
          if (_tmpMessage.getLocation() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpMessage.getLocation());
          }
          // Without a payload, columns 16-23 are NULL. On read, that all-NULL pattern is exactly
          // what makes the payload come back as null.
          final ChatMessagePayloadEntity _tmpPayload = _tmpMessage.getPayload();
          if (_tmpPayload != null) {
            if (_tmpPayload.getStatus() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpPayload.getStatus());
            }
            // validTill is a primitive long, so it is always written when a payload exists, even
            // if it is 0.
            stmt.bindLong(17, _tmpPayload.getValidTill());
            // A payload with no driver still writes its status and validTill. On read, those
            // non-NULL columns make the payload non-null, and a driver object is then built from
            // the NULL driver columns.
            final ChatDriverPayloadEntity _tmpDriver = _tmpPayload.getDriver();
            if (_tmpDriver != null) {
              if (_tmpDriver.getAvatar() == null) {
                stmt.bindNull(18);
              } else {
                stmt.bindString(18, _tmpDriver.getAvatar());
              }
              if (_tmpDriver.getName() == null) {
                stmt.bindNull(19);
              } else {
                stmt.bindString(19, _tmpDriver.getName());
              }
              // Rating is a primitive double, so it is always bound for a driver that is present.
              stmt.bindDouble(20, _tmpDriver.getRating());
              if (_tmpDriver.getId() == null) {
                stmt.bindNull(21);
              } else {
                stmt.bindString(21, _tmpDriver.getId());
              }
              // Driver coordinates are written only when the location object exists. Otherwise
              // both columns are NULL.
              final ChatLocationEntity _tmpLocation = _tmpDriver.getLocation();
              if (_tmpLocation != null) {
                stmt.bindDouble(22, _tmpLocation.getLatitude());
                stmt.bindDouble(23, _tmpLocation.getLongitude());
              } else {
                stmt.bindNull(22);
                stmt.bindNull(23);
              }
            } else {
              stmt.bindNull(18);
              stmt.bindNull(19);
              stmt.bindNull(20);
              stmt.bindNull(21);
              stmt.bindNull(22);
              stmt.bindNull(23);
            }
          } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The chat group occupies the last three columns. CHAT_REQUEST_UUID is the column that the
        // select and delete queries filter on.
        final ChatEntity _tmpChat = value.getChat();
        if (_tmpChat != null) {
          stmt.bindLong(24, _tmpChat.getId());
          if (_tmpChat.getRequestUuid() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpChat.getRequestUuid());
          }
          final int _tmp_2;
          // The chat's isSealed flag is a primitive boolean, so column 26 always gets 1 or 0 when
          // the chat is present, never NULL.
          _tmp_2 = _tmpChat.isSealed() ? 1 : 0;
          stmt.bindLong(26, _tmp_2);
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
  }

  @Override
  public Completable add(final List<ChatUpdateEntity> entities) {
    // The callable runs only when the returned Completable is subscribed, and on whatever thread
    // the subscriber chooses.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction wraps the whole list, so either every entity is inserted or none is. If
        // any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
        // everything back.
        __db.beginTransaction();
        try {
          // Binds and executes the prepared statement once for each list element in iteration
          // order. Under REPLACE, a later duplicate ID in the same list overwrites an earlier one.
          __insertionAdapterOfChatUpdateEntity.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on both success and failure, so the transaction is always closed. Whether it
          // commits depends only on whether setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<ChatUpdateEntity>> getByRequestUUID(final String requestUUID) {
    // Returns all rows for one request, newest MESSAGE_CREATED_AT first.
    final String _sql = "SELECT * FROM CHAT WHERE CHAT_REQUEST_UUID=? ORDER BY MESSAGE_CREATED_AT DESC";
    // The statement is acquired from Room's pool once per call of this method and bound
    // immediately. Each re-run of the Flowable reuses this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null UUID binds NULL. In SQL, CHAT_REQUEST_UUID = NULL is never true, so such a query
    // emits empty lists.
    if (requestUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestUUID);
    }
    // The Flowable observes the CHAT table and runs the callable again after each write to it,
    // emitting a fresh list each time. The false argument means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"CHAT"}, new Callable<List<ChatUpdateEntity>>() {
      @Override
      public List<ChatUpdateEntity> call() throws Exception {
        // The cursor is opened fresh on every emission, and the finally block closes it even if
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. If the table no longer has a
          // listed column, getColumnIndexOrThrow throws and the Flowable errors.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_TYPE");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_USER_ID");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_USER_TYPE");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_NAME");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_CREATED_AT");
          final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_REQUEST_STATUS");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_IS_HIDDEN");
          final int _cursorIndexOfChatAction = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_CHAT_ACTION");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_TEXT");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_READ_AT");
          final int _cursorIndexOfRelatedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_RELATED_MESSAGE_ID");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_IS_PINNED");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_location");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD_status");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD_valid_till");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD_DRIVER_avatar");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD_DRIVER_name");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD_DRIVER_rating");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD_DRIVER_id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD_DRIVER_LOCATION_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD_DRIVER_LOCATION_longitude");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAT_ID");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAT_REQUEST_UUID");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAT_IS_SELECTED");
          // Sizing the list to the row count avoids regrowth. The loop then appends one entity per
          // row in cursor order, which keeps the DESC sort.
          final List<ChatUpdateEntity> _result = new ArrayList<ChatUpdateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatUpdateEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserType;
            if (_cursor.isNull(_cursorIndexOfUserType)) {
              _tmpUserType = null;
            } else {
              _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // The user object is created for every row from its three columns, even when all of
            // them were written as NULL. This differs from the payload, which can come back as
            // null.
            final ChatUserEntity _tmpUser = new ChatUserEntity(_tmpUserId,_tmpUserType,_tmpName);
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpRequestStatus;
            if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
              _tmpRequestStatus = null;
            } else {
              _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
            }
            final Boolean _tmpIsHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            }
            // Reverses the three-state encoding. SQL NULL gives null, and any non-zero value gives
            // true; for example, 1 or 2 both give true and 0 gives false.
            _tmpIsHidden = _tmp == null ? null : _tmp != 0;
            final String _tmpChatAction;
            if (_cursor.isNull(_cursorIndexOfChatAction)) {
              _tmpChatAction = null;
            } else {
              _tmpChatAction = _cursor.getString(_cursorIndexOfChatAction);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Long _tmpReadAt;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
              _tmpReadAt = null;
            } else {
              _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
            }
            final Long _tmpRelatedMessageId;
            if (_cursor.isNull(_cursorIndexOfRelatedMessageId)) {
              _tmpRelatedMessageId = null;
            } else {
              _tmpRelatedMessageId = _cursor.getLong(_cursorIndexOfRelatedMessageId);
            }
            final Boolean _tmpIsPinned;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsPinned)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
            }
            _tmpIsPinned = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final ChatMessagePayloadEntity _tmpPayload;
            // The payload is treated as absent only when all eight payload columns, including the
            // driver and location ones, are NULL. A single non-NULL column, such as status, is
            // enough to build the whole payload.
            if ( ! (_cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfValidTill) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final long _tmpValidTill;
              // validTill is read as a primitive long, so its value is read into the payload even
              // when its column was stored as NULL.
              _tmpValidTill = _cursor.getLong(_cursorIndexOfValidTill);
              final ChatDriverPayloadEntity _tmpDriver;
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final double _tmpRating;
              _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              }
              final ChatLocationEntity _tmpLocation_1;
              final double _tmpLatitude;
              // The location object is always created once a payload exists, even if both
              // coordinate columns are NULL.
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpLocation_1 = new ChatLocationEntity(_tmpLatitude,_tmpLongitude);
              _tmpDriver = new ChatDriverPayloadEntity(_tmpAvatar,_tmpName_1,_tmpLocation_1,_tmpRating,_tmpId_2);
              _tmpPayload = new ChatMessagePayloadEntity(_tmpStatus,_tmpValidTill,_tmpDriver);
            } else  {
              _tmpPayload = null;
            }
            // The message object is created for every row, even when all its columns were cleared
            // because the stored message was null.
            final ChatMessageEntity _tmpMessage = new ChatMessageEntity(_tmpId_1,_tmpCreatedAt,_tmpRequestStatus,_tmpIsHidden,_tmpChatAction,_tmpText,_tmpReadAt,_tmpPayload,_tmpRelatedMessageId,_tmpIsPinned,_tmpLocation);
            final long _tmpId_3;
            _tmpId_3 = _cursor.getLong(_cursorIndexOfId_3);
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final boolean _tmpIsSelected;
            final int _tmp_2;
            // Any non-zero integer in CHAT_IS_SELECTED becomes true for the chat's selected flag.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_2 != 0;
            final ChatEntity _tmpChat = new ChatEntity(_tmpId_3,_tmpRequestUuid,_tmpIsSelected);
            // Combines the groups into one record, passing the user and message type to the
            // constructor in that order.
            _item = new ChatUpdateEntity(_tmpId,_tmpUser,_tmpMessageType,_tmpMessage,_tmpChat);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every run; only the pooled statement outlives the callable.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query statement is returned to Room's pool only when this callable is
        // garbage-collected, since the Flowable may re-run it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteExcludedByRequestUuid(final List<String> requestUuids) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The SQL is rebuilt on every subscription because the number of placeholders depends on
        // the list size.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM CHAT WHERE CHAT_REQUEST_UUID NOT IN (");
        final int _inputSize = requestUuids.size();
        // Appends one comma-separated placeholder per UUID; for example, three UUIDs produce "NOT
        // IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled outside the transaction and is not cached, since a different
        // list size needs different SQL.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Bind indexes start at 1 and follow list iteration order, matching the placeholders one
        // for one. A null element is bound as NULL.
        for (String _item : requestUuids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The single delete runs inside a transaction, so it is committed only if
        // executeUpdateDelete returns without throwing.
        __db.beginTransaction();
        try {
          // Removes every row whose CHAT_REQUEST_UUID is not among the bound values. Under SQL NOT
          // IN rules, rows whose UUID is NULL do not satisfy the condition and are kept. The
          // affected-row count is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns an empty list because every column maps directly to a long, double, int or String
   * binding, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
