/*
 * Keeps a list of Server records in a SQL table named `servers`. It writes them with an INSERT OR
 * REPLACE statement, clears them with a DELETE that matches every row, and reads them back through
 * five SELECT queries. The constructor builds two reusable statement holders from the shared db
 * object; insertAll and deleteAll use those, while each read method builds its own query object on
 * every call. Every public method wraps its work in a Callable and passes it, with the caller's
 * completion argument, to x4.b_2, returning whatever that call returns. Each read maps a row into
 * a Server through its 13-argument constructor and then sets ping separately, because ping is not
 * a constructor argument.
 */
package app.server.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.renvivel.vpn.data.models.Server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k1.j0_2;
import k1.l0_2;
import k1.n0_2;
import k1.o_2;

import mf.h;

import n1.f_2;

import qf.d_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDaoImpl implements ServerDao {
  // Shared database handle: every Callable below calls into it, and it is passed to x4.b_2 along
  // with each unit of work.
  public final j0_2 db;

  // Insert helper whose SQL and binding are defined in the constructor; insertAll reuses this one
  // instance for every element of the list it is given.
  public final o_2<Server> insertAdapter;

  // Holder for the delete-all SQL; deleteAll calls a on it before touching db and calls d on it in
  // its outermost finally.
  public final n0_2 deleteAllStatement;

  // Both helpers are built from the same __db that the read methods query, so writes and reads go
  // to one database.
  public ServerDaoImpl(final j0_2 __db) {
    this.db = __db;
    this.insertAdapter = new o_2<Server>(__db) {
      @Override
      public String c() {
        // The fourteen placeholders map one-to-one, in order, to the column list, and the binder
        // below must use the same positions, so adding or moving a column means changing both.
        // INSERT OR REPLACE makes a row that clashes with an existing unique key replace that row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `servers` (`id`,`countryCode`,`order`,`freeConnectDuration`,`ip`,`port`,`username`,`password`,`city`,`connectedDevices`,`useFile`,`protocol`,`isFree`,`ping`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Server into positions 1 to 14 in column-list order. Reference-typed fields take
      // the F branch when null and the w branch otherwise, while numeric fields go straight to h0.
      @Override
      public void e(final f_2 statement,
          final Server entity) {
        statement.h0(1, entity.getId());
        // For example, a server whose countryCode is null gets F(2), and one whose countryCode is
        // "US" gets w(2, "US"); ip, username, password, city and protocol follow the same pattern
        // at their own positions.
        if (entity.getCountryCode() == null) {
          statement.F(2);
        } else {
          statement.w(2, entity.getCountryCode());
        }
        statement.h0(3, entity.getOrder());
        statement.h0(4, entity.getFreeConnectDuration());
        if (entity.getIp() == null) {
          statement.F(5);
        } else {
          statement.w(5, entity.getIp());
        }
        statement.h0(6, entity.getPort());
        if (entity.getUsername() == null) {
          statement.F(7);
        } else {
          statement.w(7, entity.getUsername());
        }
        if (entity.getPassword() == null) {
          statement.F(8);
        } else {
          statement.w(8, entity.getPassword());
        }
        if (entity.getCity() == null) {
          statement.F(9);
        } else {
          statement.w(9, entity.getCity());
        }
        statement.h0(10, entity.getConnectedDevices());
        // Booleans are stored as integers, true as 1 and false as 0; the read methods turn any
        // nonzero value back into true.
        final int _tmp = entity.getUseFile() ? 1 : 0;
        statement.h0(11, _tmp);
        if (entity.getProtocol() == null) {
          statement.F(12);
        } else {
          statement.w(12, entity.getProtocol());
        }
        // isFree uses the same 1/0 encoding at position 13, just before ping at position 14, the
        // last placeholder.
        final int _tmp_1 = entity.isFree() ? 1 : 0;
        statement.h0(13, _tmp_1);
        statement.h0(14, entity.getPing());
      }
    };
    // Built once and reused; its SQL takes no placeholders, so deleteAll binds nothing before
    // running it.
    this.deleteAllStatement = new n0_2(__db) {
      @Override
      public String c() {
        // `WHERE 1` is true for every row in SQL, so every row of servers matches and is removed.
        final String _query = "DELETE FROM servers WHERE 1";
        return _query;
      }
    };
  }

  // Writes the whole list in one pass. db.a and db.i run first, then the shared statement is bound
  // and run per element, db.n runs only if every element succeeded, and db.j always runs last. An
  // empty list skips the loop but still reaches db.n and returns h.a.
  @Override
  public Object insertAll(final List<Server> servers, final d_2<? super h> $completion) {
    // The write methods pass true as the second argument here, while every read method below
    // passes false.
    return x4.b_2.d(this.db, true, new Callable<h>() {
      @Override
      public h call() throws Exception {
        db.a();
        db.i();
        try {
          // bind every server to one shared statement and run the insert for each
          final f_2 _stmt = insertAdapter.a();
          try {
            for (Server entity : servers) {
              insertAdapter.e(_stmt, entity);
              _stmt.H0();
            }
          } finally {
            // d is called on the statement even when binding or H0 throws, before control leaves
            // for the outer finally.
            insertAdapter.d(_stmt);
          }
          // Reached only when the loop finishes without throwing; an exception jumps straight to
          // the finally that calls db.j, skipping this call.
          db.n();
          return h.a;
        } finally {
          db.j();
        }
      }
    }, $completion);
  }

  // Clears the servers table. The statement is taken from deleteAllStatement before db.a and db.i,
  // and because of the nesting db.j runs before deleteAllStatement.d, so d is still called when A
  // or db.j throws.
  @Override
  public Object deleteAll(final d_2<? super h> $completion) {
    return x4.b_2.d(this.db, true, new Callable<h>() {
      @Override
      public h call() throws Exception {
        final f_2 _stmt = deleteAllStatement.a();
        db.a();
        db.i();
        try {
          try {
            // A runs the DELETE; db.n follows only if A returns normally, and h.a is returned only
            // after that.
            _stmt.A();
            db.n();
            return h.a;
          } finally {
            db.j();
          }
        } finally {
          deleteAllStatement.d(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row as a Server, sorted ascending by the `order` column; an empty table yields
  // an empty list, never null. The query has no placeholders, so 0 is passed to f, against 1 in
  // getServerById, which has one.
  @Override
  public Object getAllServers(final d_2<? super List<Server>> $completion) {
    // `order` is backquoted because ORDER is an SQL keyword; without the quotes the column name
    // would clash with the ORDER BY syntax.
    final String _sql = "SELECT * FROM servers ORDER BY `order` ASC";
    final l0_2 _statement = l0_2.f(_sql, 0);
    // A fresh CancellationSignal is made per call and passed with the Callable to x4.b_2.c; the
    // Callable itself never reads it.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return x4.b_2.c(db, false, _cancellationSignal, new Callable<List<Server>>() {
      @Override
      public List<Server> call() throws Exception {
        final Cursor _cursor = m1.c_2.b(db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, and reused as
          // Cursor indexes for every row, so the mapping does not depend on the order in which
          // SELECT * returns columns.
          final int _cursorIndexOfId = m1.b_2.a(_cursor, "id");
          final int _cursorIndexOfCountryCode = m1.b_2.a(_cursor, "countryCode");
          final int _cursorIndexOfOrder = m1.b_2.a(_cursor, "order");
          final int _cursorIndexOfFreeConnectDuration = m1.b_2.a(_cursor, "freeConnectDuration");
          final int _cursorIndexOfIp = m1.b_2.a(_cursor, "ip");
          final int _cursorIndexOfPort = m1.b_2.a(_cursor, "port");
          final int _cursorIndexOfUsername = m1.b_2.a(_cursor, "username");
          final int _cursorIndexOfPassword = m1.b_2.a(_cursor, "password");
          final int _cursorIndexOfCity = m1.b_2.a(_cursor, "city");
          final int _cursorIndexOfConnectedDevices = m1.b_2.a(_cursor, "connectedDevices");
          final int _cursorIndexOfUseFile = m1.b_2.a(_cursor, "useFile");
          final int _cursorIndexOfProtocol = m1.b_2.a(_cursor, "protocol");
          final int _cursorIndexOfIsFree = m1.b_2.a(_cursor, "isFree");
          final int _cursorIndexOfPing = m1.b_2.a(_cursor, "ping");
          // Capacity comes from getCount, so a result of 20 rows allocates room for exactly 20
          // Servers up front.
          final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and stops
          // after the last; zero rows means zero iterations and an empty list.
          while (_cursor.moveToNext()) {
            final Server _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryCode;
            // Each text column is checked with isNull first, so a SQL NULL becomes a Java null
            // rather than being passed to getString.
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpFreeConnectDuration;
            _tmpFreeConnectDuration = _cursor.getInt(_cursorIndexOfFreeConnectDuration);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpConnectedDevices;
            _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
            final boolean _tmpUseFile;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseFile);
            // Any nonzero value counts as true, so a stored 1 or 2 both read as true and only 0
            // reads as false.
            _tmpUseFile = _tmp != 0;
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final boolean _tmpIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp_1 != 0;
            // The constructor takes 13 values in the order shown; ping is not among them and must
            // be set after construction.
            _item = new Server(_tmpId,_tmpCountryCode,_tmpOrder,_tmpFreeConnectDuration,_tmpIp,_tmpPort,_tmpUsername,_tmpPassword,_tmpCity,_tmpConnectedDevices,_tmpUseFile,_tmpProtocol,_tmpIsFree);
            final long _tmpPing;
            // ping is the only column read with getLong; every other numeric column is read with
            // getInt.
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            _item.setPing(_tmpPing);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether mapping succeeds or throws: the cursor is closed first and then k is
          // called on _statement, once per call.
          _cursor.close();
          _statement.k();
        }
      }
    }, $completion);
  }

  // Looks up one server by id. It returns null when no row matches and the first row when more
  // than one does, since only moveToFirst is used.
  @Override
  public Object getServerById(final int id, final d_2<? super Server> $completion) {
    final String _sql = "SELECT * FROM servers WHERE id = ?";
    final l0_2 _statement = l0_2.f(_sql, 1);
    // Placeholders are numbered from 1, so the single ? in the WHERE clause is index 1; for id 7
    // the query compares id = 7.
    int _argIndex = 1;
    _statement.h0(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return x4.b_2.c(db, false, _cancellationSignal, new Callable<Server>() {
      @Override
      public Server call() throws Exception {
        final Cursor _cursor = m1.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = m1.b_2.a(_cursor, "id");
          final int _cursorIndexOfCountryCode = m1.b_2.a(_cursor, "countryCode");
          final int _cursorIndexOfOrder = m1.b_2.a(_cursor, "order");
          final int _cursorIndexOfFreeConnectDuration = m1.b_2.a(_cursor, "freeConnectDuration");
          final int _cursorIndexOfIp = m1.b_2.a(_cursor, "ip");
          final int _cursorIndexOfPort = m1.b_2.a(_cursor, "port");
          final int _cursorIndexOfUsername = m1.b_2.a(_cursor, "username");
          final int _cursorIndexOfPassword = m1.b_2.a(_cursor, "password");
          final int _cursorIndexOfCity = m1.b_2.a(_cursor, "city");
          final int _cursorIndexOfConnectedDevices = m1.b_2.a(_cursor, "connectedDevices");
          final int _cursorIndexOfUseFile = m1.b_2.a(_cursor, "useFile");
          final int _cursorIndexOfProtocol = m1.b_2.a(_cursor, "protocol");
          final int _cursorIndexOfIsFree = m1.b_2.a(_cursor, "isFree");
          final int _cursorIndexOfPing = m1.b_2.a(_cursor, "ping");
          final Server _result;
          // moveToFirst returns false on an empty result, and that is the only path that yields
          // null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpFreeConnectDuration;
            _tmpFreeConnectDuration = _cursor.getInt(_cursorIndexOfFreeConnectDuration);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpConnectedDevices;
            _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
            final boolean _tmpUseFile;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseFile);
            _tmpUseFile = _tmp != 0;
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final boolean _tmpIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp_1 != 0;
            _result = new Server(_tmpId,_tmpCountryCode,_tmpOrder,_tmpFreeConnectDuration,_tmpIp,_tmpPort,_tmpUsername,_tmpPassword,_tmpCity,_tmpConnectedDevices,_tmpUseFile,_tmpProtocol,_tmpIsFree);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            // Ping is applied after construction, as in getAllServers, so the returned Server
            // carries the stored ping value.
            _result.setPing(_tmpPing);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and k called even when no row was found or mapping threw.
          _cursor.close();
          _statement.k();
        }
      }
    }, $completion);
  }

  // The inner SELECT orders ids by RANDOM() and keeps one; the outer SELECT then fetches the full
  // row for that id. With an empty table the subquery is empty, no row matches, and the method
  // returns null.
  @Override
  public Object getRandomServer(final d_2<? super Server> $completion) {
    final String _sql = "SELECT * FROM servers WHERE id IN (SELECT id FROM servers ORDER BY RANDOM() LIMIT 1)";
    final l0_2 _statement = l0_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return x4.b_2.c(db, false, _cancellationSignal, new Callable<Server>() {
      @Override
      public Server call() throws Exception {
        final Cursor _cursor = m1.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = m1.b_2.a(_cursor, "id");
          final int _cursorIndexOfCountryCode = m1.b_2.a(_cursor, "countryCode");
          final int _cursorIndexOfOrder = m1.b_2.a(_cursor, "order");
          final int _cursorIndexOfFreeConnectDuration = m1.b_2.a(_cursor, "freeConnectDuration");
          final int _cursorIndexOfIp = m1.b_2.a(_cursor, "ip");
          final int _cursorIndexOfPort = m1.b_2.a(_cursor, "port");
          final int _cursorIndexOfUsername = m1.b_2.a(_cursor, "username");
          final int _cursorIndexOfPassword = m1.b_2.a(_cursor, "password");
          final int _cursorIndexOfCity = m1.b_2.a(_cursor, "city");
          final int _cursorIndexOfConnectedDevices = m1.b_2.a(_cursor, "connectedDevices");
          final int _cursorIndexOfUseFile = m1.b_2.a(_cursor, "useFile");
          final int _cursorIndexOfProtocol = m1.b_2.a(_cursor, "protocol");
          final int _cursorIndexOfIsFree = m1.b_2.a(_cursor, "isFree");
          final int _cursorIndexOfPing = m1.b_2.a(_cursor, "ping");
          final Server _result;
          // If several rows share the picked id, only the first one the cursor yields is mapped
          // and returned.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpFreeConnectDuration;
            _tmpFreeConnectDuration = _cursor.getInt(_cursorIndexOfFreeConnectDuration);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpConnectedDevices;
            _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
            final boolean _tmpUseFile;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseFile);
            _tmpUseFile = _tmp != 0;
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final boolean _tmpIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp_1 != 0;
            _result = new Server(_tmpId,_tmpCountryCode,_tmpOrder,_tmpFreeConnectDuration,_tmpIp,_tmpPort,_tmpUsername,_tmpPassword,_tmpCity,_tmpConnectedDevices,_tmpUseFile,_tmpProtocol,_tmpIsFree);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            _result.setPing(_tmpPing);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Same cleanup order as the other reads: cursor first, then k on the query object.
          _cursor.close();
          _statement.k();
        }
      }
    }, $completion);
  }

  // Picks the row with the lowest ping, breaking ties by fewest connectedDevices. The trailing ASC
  // binds only to connectedDevices, but ping already sorts ascending by default. Example: rows
  // (ping 50, devices 1) and (ping 20, devices 9) give the ping-20 row; two rows at ping 50 with 3
  // and 1 devices give the 1-device one.
  @Override
  public Object getBestServer(final d_2<? super Server> $completion) {
    final String _sql = "SELECT * FROM servers ORDER BY ping, connectedDevices ASC LIMIT 1";
    final l0_2 _statement = l0_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return x4.b_2.c(db, false, _cancellationSignal, new Callable<Server>() {
      @Override
      public Server call() throws Exception {
        final Cursor _cursor = m1.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = m1.b_2.a(_cursor, "id");
          final int _cursorIndexOfCountryCode = m1.b_2.a(_cursor, "countryCode");
          final int _cursorIndexOfOrder = m1.b_2.a(_cursor, "order");
          final int _cursorIndexOfFreeConnectDuration = m1.b_2.a(_cursor, "freeConnectDuration");
          final int _cursorIndexOfIp = m1.b_2.a(_cursor, "ip");
          final int _cursorIndexOfPort = m1.b_2.a(_cursor, "port");
          final int _cursorIndexOfUsername = m1.b_2.a(_cursor, "username");
          final int _cursorIndexOfPassword = m1.b_2.a(_cursor, "password");
          final int _cursorIndexOfCity = m1.b_2.a(_cursor, "city");
          final int _cursorIndexOfConnectedDevices = m1.b_2.a(_cursor, "connectedDevices");
          final int _cursorIndexOfUseFile = m1.b_2.a(_cursor, "useFile");
          final int _cursorIndexOfProtocol = m1.b_2.a(_cursor, "protocol");
          final int _cursorIndexOfIsFree = m1.b_2.a(_cursor, "isFree");
          final int _cursorIndexOfPing = m1.b_2.a(_cursor, "ping");
          final Server _result;
          // LIMIT 1 leaves at most one row, so moveToFirst either lands on the chosen server or
          // fails on an empty table and yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpFreeConnectDuration;
            _tmpFreeConnectDuration = _cursor.getInt(_cursorIndexOfFreeConnectDuration);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpConnectedDevices;
            _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
            final boolean _tmpUseFile;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseFile);
            _tmpUseFile = _tmp != 0;
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final boolean _tmpIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp_1 != 0;
            _result = new Server(_tmpId,_tmpCountryCode,_tmpOrder,_tmpFreeConnectDuration,_tmpIp,_tmpPort,_tmpUsername,_tmpPassword,_tmpCity,_tmpConnectedDevices,_tmpUseFile,_tmpProtocol,_tmpIsFree);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            _result.setPing(_tmpPing);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.k();
        }
      }
    }, $completion);
  }

  // Uses the same row mapping as getBestServer with the sort keys swapped: fewest connectedDevices
  // first, then lowest ping. With rows (devices 1, ping 50) and (devices 9, ping 20) it returns
  // the devices-1 row, the opposite of getBestServer.
  @Override
  public Object getLeastLoadedServer(final d_2<? super Server> $completion) {
    final String _sql = "SELECT * FROM servers ORDER BY connectedDevices, ping ASC LIMIT 1";
    final l0_2 _statement = l0_2.f(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return x4.b_2.c(db, false, _cancellationSignal, new Callable<Server>() {
      @Override
      public Server call() throws Exception {
        final Cursor _cursor = m1.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = m1.b_2.a(_cursor, "id");
          final int _cursorIndexOfCountryCode = m1.b_2.a(_cursor, "countryCode");
          final int _cursorIndexOfOrder = m1.b_2.a(_cursor, "order");
          final int _cursorIndexOfFreeConnectDuration = m1.b_2.a(_cursor, "freeConnectDuration");
          final int _cursorIndexOfIp = m1.b_2.a(_cursor, "ip");
          final int _cursorIndexOfPort = m1.b_2.a(_cursor, "port");
          final int _cursorIndexOfUsername = m1.b_2.a(_cursor, "username");
          final int _cursorIndexOfPassword = m1.b_2.a(_cursor, "password");
          final int _cursorIndexOfCity = m1.b_2.a(_cursor, "city");
          final int _cursorIndexOfConnectedDevices = m1.b_2.a(_cursor, "connectedDevices");
          final int _cursorIndexOfUseFile = m1.b_2.a(_cursor, "useFile");
          final int _cursorIndexOfProtocol = m1.b_2.a(_cursor, "protocol");
          final int _cursorIndexOfIsFree = m1.b_2.a(_cursor, "isFree");
          final int _cursorIndexOfPing = m1.b_2.a(_cursor, "ping");
          final Server _result;
          // Null results come only from an empty table, as in the other single-row reads; a single
          // remaining server is always the answer.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpFreeConnectDuration;
            _tmpFreeConnectDuration = _cursor.getInt(_cursorIndexOfFreeConnectDuration);
            final String _tmpIp;
            if (_cursor.isNull(_cursorIndexOfIp)) {
              _tmpIp = null;
            } else {
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpConnectedDevices;
            _tmpConnectedDevices = _cursor.getInt(_cursorIndexOfConnectedDevices);
            final boolean _tmpUseFile;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseFile);
            _tmpUseFile = _tmp != 0;
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final boolean _tmpIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp_1 != 0;
            _result = new Server(_tmpId,_tmpCountryCode,_tmpOrder,_tmpFreeConnectDuration,_tmpIp,_tmpPort,_tmpUsername,_tmpPassword,_tmpCity,_tmpConnectedDevices,_tmpUseFile,_tmpProtocol,_tmpIsFree);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            _result.setPing(_tmpPing);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and k called on _statement before the result reaches x4.b_2.c,
          // including when mapping throws.
          _cursor.close();
          _statement.k();
        }
      }
    }, $completion);
  }
}
