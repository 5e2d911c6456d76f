/*
 * Room implementation of the chat read-message DAO for the CHAT_READ_MESSAGE table, whose rows
 * hold a chat id, a message id, a request id and a creation time. Writes run synchronously inside
 * a database transaction, so an exception rolls them back. Reads return Flowables that Room
 * re-runs whenever the table changes. The insert adapter and the delete-by-request statement are
 * built once in the constructor and reused. The query statements and the NOT IN delete are built
 * on each call because their bindings or SQL text vary.
 */
package valvatra.data.storages.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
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

import valvatra.data.utils.chat.entity.ChatReadMessageEntity;

public final class ChatReadMessageDao_Impl implements ChatReadMessageDao {
  private final RoomDatabase __db;

  /**
   * Binds an entity to the four placeholders of the INSERT OR REPLACE statement. When a row
   * collides with a uniqueness constraint, SQLite removes the old row and writes the new one, so
   * add also works as an upsert.
   */
  private final EntityInsertionAdapter<ChatReadMessageEntity> __insertionAdapterOfChatReadMessageEntity;

  /**
   * Pooled DELETE statement: acquire hands out a compiled statement and release must return it,
   * which removeByRequestId does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveByRequestId;

  public ChatReadMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatReadMessageEntity = new EntityInsertionAdapter<ChatReadMessageEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          final ChatReadMessageEntity value) {
        // Indices follow the column list in createQuery: 1 is CHAT_ID, 2 is MESSAGE_ID, 3 is
        // REQUEST_ID and 4 is MESSAGE_CREATED_AT.
        statement.bindLong(1, value.getChatId());
        statement.bindLong(2, value.getMessageId());
        // A null request id is bound as SQL NULL rather than passed to bindString.
        if (value.getRequestId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getRequestId());
        }
        statement.bindLong(4, value.getCreatedAt());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CHAT_READ_MESSAGE` (`CHAT_ID`,`MESSAGE_ID`,`REQUEST_ID`,`MESSAGE_CREATED_AT`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfRemoveByRequestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CHAT_READ_MESSAGE WHERE REQUEST_ID=?";
        return _query;
      }
    };
  }

  @Override
  public void add(final ChatReadMessageEntity chatReadMessageEntity) {
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the insert so that, if insert throws, endTransaction runs
    // without setTransactionSuccessful and rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatReadMessageEntity.insert(chatReadMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChatReadMessageEntity chatReadMessageEntity) {
    // The update logic comes from the interface's DefaultImpls; wrapping it in one transaction
    // makes every statement it issues commit or roll back together.
    __db.beginTransaction();
    try {
      ChatReadMessageDao.DefaultImpls.update(ChatReadMessageDao_Impl.this, chatReadMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeByRequestId(final String requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByRequestId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and because REQUEST_ID=NULL is never true in SQL, such a call deletes
    // nothing.
    if (requestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so the pooled statement goes back to the
      // pool even when the delete throws.
      __preparedStmtOfRemoveByRequestId.release(_stmt);
    }
  }

  @Override
  public Flowable<ChatReadMessageEntity> getByRequestId(final String requestId) {
    final String _sql = "SELECT * FROM CHAT_READ_MESSAGE WHERE REQUEST_ID=?";
    // Acquired from Room's query pool with one argument slot. It is released only in finalize,
    // because the Flowable re-executes the same bound statement on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (requestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestId);
    }
    // Observing CHAT_READ_MESSAGE makes Room re-run the callable after writes to that table,
    // including those made by add, removeByRequestId and deleteExcludedByRequestUuid.
    return RxRoom.createFlowable(__db, false, new String[]{"CHAT_READ_MESSAGE"}, new Callable<ChatReadMessageEntity>() {
      @Override
      public ChatReadMessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAT_ID");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "REQUEST_ID");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_CREATED_AT");
          final ChatReadMessageEntity _result;
          // Only the first matching row is read; when no row matches, the callable returns null.
          if(_cursor.moveToFirst()) {
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new ChatReadMessageEntity(_tmpChatId,_tmpMessageId,_tmpRequestId,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ChatReadMessageEntity>> getAll() {
    final String _sql = "SELECT * FROM CHAT_READ_MESSAGE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"CHAT_READ_MESSAGE"}, new Callable<List<ChatReadMessageEntity>>() {
      @Override
      public List<ChatReadMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAT_ID");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "REQUEST_ID");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_CREATED_AT");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<ChatReadMessageEntity> _result = new ArrayList<ChatReadMessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatReadMessageEntity _item;
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new ChatReadMessageEntity(_tmpChatId,_tmpMessageId,_tmpRequestId,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteExcludedByRequestUuid(final List<String> requestUuids) {
    // fromCallable defers the work: nothing runs until subscription, and requestUuids is read at
    // that point, not when this method is called.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM CHAT_READ_MESSAGE WHERE REQUEST_ID NOT IN (");
        final int _inputSize = requestUuids.size();
        // Adds one placeholder per element; for example, [a, b] gives NOT IN (?,?), with a bound
        // at index 1 and b at index 2.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each run because the SQL text changes with the list size, so there is
        // no shared statement to reuse.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : requestUuids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // For a non-empty list, rows whose REQUEST_ID is NULL survive, since NULL NOT IN (...)
          // is not true in SQL.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * No type converters are needed, because every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
