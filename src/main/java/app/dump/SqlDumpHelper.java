/*
 * Exports a Room database as gzip-compressed, line-oriented SQL text and replays such text back
 * into the same database, alongside unrelated helpers for domain-label lookup, ALPN protocol
 * encoding, ByteString conversion, drawing paths and response draining. On export,
 * exportToPlainSql reads user_version, lists user tables from sqlite_master, and writes header
 * comments, all DROP statements, then each table's single-line CREATE followed by INSERT rows from
 * buildInsertStatement. On import, importLogicalDump turns foreign keys off and passes every line
 * through executeDumpLine inside one transaction. It then adds missing ds_task columns, rewrites
 * Room's metadata tables, repairs task fields and sets user_version to 3. getDatabase lazily
 * builds the shared AppDatabase.INSTANCE that import writes through.
 */
package app.dump;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Path;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import okio.Buffer;
import okio.ByteString;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import androidx.room.Room;
import storage.CursorColumnMapper;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Connection;
import kotlin.Pair;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import tls.CharUtils;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * AppDatabase 逻辑快照导出（gzip 压缩的 SQL 文本）与导入，以及若干通用辅助方法。
 */
public class SqlDumpHelper implements SupportSQLiteOpenHelper.Factory {
	public static SqlDumpHelper instance;

	public SqlDumpHelper(Object owner) {
	}

	/**
	 * 在以 '\n' 分隔的有序条目表中二分查找与 labels（从 labelIndex 起，以 '.' 连接）完全匹配的条目。
	 */
	public static final String binarySearch(byte[] bytes, byte[][] labels, int labelIndex) {
		// low and high are byte offsets into the table, not entry numbers; each probe lands
		// anywhere and is moved back to the start of the entry it hit.
		int high = bytes.length;
		int low = 0;
		while (low < high) {
			int mid;
			// Steps back to the newline before the midpoint, or to -1 at the very start, so start
			// is the first byte of the probed entry.
			for (mid = (low + high) / 2; mid > -1 && bytes[mid] != 10; mid--) {
			}
			int start = mid + 1;
			int length = 1;
			int end;
			// Scans forward to the terminating byte 10; every entry, the last included, must be
			// followed by a newline or the scan runs past the array.
			while (true) {
				end = start + length;
				if (bytes[end] == 10) {
					break;
				}
				length++;
			}
			int entryLength = end - start;
			int currentLabel = labelIndex;
			boolean expectDot = false;
			int labelByteIndex = 0;
			int entryByteIndex = 0;
			int compareResult;
			// Compares the query as the labels joined by '.' against the entry, byte by byte as
			// unsigned values, stopping at the first difference, at the end of the entry, or when
			// the last label is used up.
			while (true) {
				int labelByte;
				if (expectDot) {
					labelByte = 46; // '.'
					expectDot = false;
				} else {
					labelByte = labels[currentLabel][labelByteIndex] & 0xff;
				}
				compareResult = labelByte - (bytes[start + entryByteIndex] & 0xff);
				if (compareResult != 0) {
					break;
				}
				entryByteIndex++;
				labelByteIndex++;
				if (entryByteIndex == entryLength) {
					break;
				}
				if (labels[currentLabel].length != labelByteIndex) {
					continue;
				}
				if (currentLabel == labels.length - 1) {
					break;
				}
				currentLabel++;
				// Set to -1 because the next pass emits the dot and then increments it, so the
				// following pass reads byte 0 of the new label.
				labelByteIndex = -1;
				expectDot = true;
			}
			// A positive difference means the query sorts after this entry, so the search resumes
			// just past its newline; a negative one falls through to high = mid.
			if (compareResult >= 0) {
				if (compareResult > 0) {
					low = end + 1;
					continue;
				}
				// With all compared bytes equal, the lengths decide. Example with labels
				// {"a","b"}: entry "a" leaves 0 entry bytes and 1 label byte, so the search moves
				// right; entry "a.b" leaves 0 and 0, so "a.b" is returned; entry "ab" against
				// labels {"a"} leaves 1 entry byte and 0 label bytes, so the search moves left.
				int entryBytesLeft = entryLength - entryByteIndex;
				int labelBytesLeft = labels[currentLabel].length - labelByteIndex;
				currentLabel++;
				int labelCount = labels.length;
				for (; currentLabel < labelCount; currentLabel++) {
					labelBytesLeft += labels[currentLabel].length;
				}
				if (labelBytesLeft >= entryBytesLeft) {
					if (labelBytesLeft <= entryBytesLeft) {
						return new String(bytes, start, entryLength, StandardCharsets.UTF_8);
					}
					low = end + 1;
					continue;
				}
			}
			high = mid;
		}
		return null;
	}

	/**
	 * Removes HTTP_1_0 entries, then maps the rest to their protocol identifiers via
	 * Protocol.toString, keeping the input order.
	 */
	public static ArrayList alpnProtocolNames(List list) {
		ArrayList filtered = new ArrayList<>();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Object item = iterator.next();
			if ((Protocol) item != Protocol.HTTP_1_0) {
				filtered.add(item);
			}
		}
		ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
		int size = filtered.size();
		int index = 0;
		while (index < size) {
			Object item = filtered.get(index);
			index++;
			names.add(((Protocol) item).toString());
		}
		return names;
	}

	/**
	 * Builds the INSERT for the cursor's current row only; the caller must have positioned the
	 * cursor. The same column indices 0..count-1 are joined twice with ',' and no length limit
	 * (-1), with the mapper's second argument choosing the column list or the values list, so both
	 * lists line up by index.
	 */
	public static String buildInsertStatement(Cursor cursor, String table) {
		int columnCount = cursor.getColumnCount();
		String columns = CollectionsKt.joinToString(RangesKt.until(0, columnCount), ",", "", "", -1, "...",
				new CursorColumnMapper(cursor, 0));
		String values = CollectionsKt.joinToString(RangesKt.until(0, columnCount), ",", "", "", -1, "...",
				new CursorColumnMapper(cursor, 1));
		String quotedTable = quoteIdentifier(table);
		return new StringBuilder("INSERT INTO ").append(quotedTable).append(" (")
				.append(columns).append(") VALUES (").append(values).append(");").toString();
	}

	/**
	 * Writes each protocol name as one length byte followed by its UTF-8 bytes, e.g. ["h2"]
	 * becomes 0x02 'h' '2'; the length is the char count, which equals the byte count only for
	 * ASCII names.
	 */
	public static byte[] concatLengthPrefixed(List list) throws EOFException {
		Buffer buffer = new Buffer();
		ArrayList names = alpnProtocolNames(list);
		int size = names.size();
		int index = 0;
		while (index < size) {
			Object item = names.get(index);
			index++;
			String name = (String) item;
			buffer.writeByte(name.length());
			buffer.writeUtf8(name);
		}
		return buffer.readByteArray(buffer.size());
	}

	/**
	 * An odd-length string throws before any decoding. Each pair forms one byte as high digit
	 * shifted left 4 plus low digit, e.g. "1f" gives (1 << 4) + 15 = 31.
	 */
	public static ByteString decodeHex(String hex) {
		if (hex.length() % 2 != 0) {
			String message = "Unexpected hex string: ".concat(hex);
			throw new IllegalArgumentException(message);
		}
		int byteCount = hex.length() / 2;
		byte[] result = new byte[byteCount];
		for (int i = 0; i < byteCount; i++) {
			int pos = i * 2;
			int highNibble = Character.digit(hex.charAt(pos), 16) << 4;
			result[i] = (byte) (Character.digit(hex.charAt(pos + 1), 16) + highNibble);
		}
		return ByteString.of(result);
	}

	public static ByteString encodeUtf8(String text) {
		byte[] bytes = text.getBytes(Charsets.UTF_8);
		ByteString byteString = ByteString.of(bytes);
		return byteString;
	}

	/**
	 * Rewrites Room's metadata after an import: row 42 is deleted before the insert so repeated
	 * runs cannot hit a primary-key conflict. The identity hash it stores is what Room compares
	 * against its compiled schema when opening the database.
	 */
	public static void createRoomMasterTable(SupportSQLiteDatabase db) throws IOException {
		// 确保 room_master_table 存在
		String roomCreate = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
		db.execSQL(roomCreate);
		// 重新写入 identity_hash
		db.execSQL("DELETE FROM room_master_table WHERE id=42");
		String insertIdent = "INSERT INTO room_master_table(id,identity_hash) VALUES(42,'d019f5bc313cf8a76851e22f29e624b5')";
		db.execSQL(insertIdent);
		// 确保 android_metadata 存在
		db.execSQL("CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT)");
		// android_metadata gets a default row only when empty, so an existing locale row is kept.
		Cursor c = db.query("SELECT COUNT(*) FROM android_metadata");
		try {
			if (c.moveToFirst()) {
				int cnt = c.getInt(0);
				if (cnt == 0) {
					db.execSQL("INSERT INTO android_metadata(locale) VALUES('en_US')");
				}
			}
		} finally {
			c.close();
		}
	}

	public static void addMissingTaskColumns(SupportSQLiteDatabase db) throws IOException {
		Set<String> columns = new LinkedHashSet<>();
		Cursor cursor = db.query("PRAGMA table_info(ds_task)");
		try {
			int nameIdx = cursor.getColumnIndex("name");
			while (cursor.moveToNext()) {
				if (nameIdx >= 0) {
					columns.add(cursor.getString(nameIdx));
				}
			}
		} finally {
			cursor.close();
		}
		if (!columns.contains("execute_cycle")) {
			db.execSQL("ALTER TABLE ds_task ADD COLUMN execute_cycle TEXT DEFAULT 'daily'");
		}
		if (!columns.contains("cycle_config")) {
			db.execSQL("ALTER TABLE ds_task ADD COLUMN cycle_config TEXT DEFAULT '{}'");
		}
	}

	/**
	 * Each line must hold one complete statement; the exporter writes every statement on its own
	 * line for this reason.
	 */
	public static void executeDumpLine(SupportSQLiteDatabase db, String rawLine) {
		String line = StringsKt.trim((CharSequence) rawLine).toString();
		if (line.length() == 0) {
			return;
		}
		if (StringsKt.startsWith(line, "--", false)) {
			return;
		}
		// 去掉结尾 ;，保留 statement
		String stmt = StringsKt.trim(StringsKt.removeSuffix(line, ";")).toString();
		String trimmedStmt = StringsKt.trim((CharSequence) stmt).toString();
		if (trimmedStmt.length() == 0) {
			return;
		}
		String upper = trimmedStmt.toUpperCase(Locale.US);
		if (StringsKt.startsWith(upper, "BEGIN", false)) {
			return;
		}
		if (upper.equals("COMMIT") || upper.equals("END TRANSACTION")) {
			return;
		}
		if (StringsKt.startsWith(upper, "PRAGMA USER_VERSION", false)) {
			return;
		}
		if (StringsKt.startsWith(upper, "PRAGMA FOREIGN_KEYS", false)) {
			return;
		}
		// 跳过删除 sqlite_sequence 的语句（忽略引号与空白差异）
		String nq = StringsKt.removeSuffix(StringsKt.trim(trimmedStmt).toString(), ";");
		// The normalized copy is used only for the checks below; the original stmt is what gets
		// executed. Example: DROP  TABLE IF EXISTS "sqlite_sequence" normalizes to the skipped
		// form.
		nq = StringsKt.replace(nq, "\"", "", false);
		nq = StringsKt.replace(nq, "`", "", false);
		Pattern wsPat = Pattern.compile("\\s+");
		nq = wsPat.matcher(nq).replaceAll(" ").toUpperCase(Locale.US);
		if (nq.equals("DROP TABLE IF EXISTS SQLITE_SEQUENCE")) {
			return;
		}
		// 只执行导出格式中出现的语句类型
		if (!StringsKt.startsWith(nq, "DROP TABLE ", false)
				&& !StringsKt.startsWith(nq, "CREATE TABLE ", false)
				&& !StringsKt.startsWith(nq, "CREATE VIRTUAL TABLE ", false)
				&& !StringsKt.startsWith(nq, "INSERT INTO ", false)) {
			// The exception propagates to importLogicalDump, which rolls back the whole import and
			// returns false.
			throw new IllegalArgumentException("Unsupported statement in dump");
		}
		// 逐行 execSQL
		if (stmt.length() != 0) {
			db.execSQL(stmt);
		}
	}

	/**
	 * 导出逻辑快照；只负责关闭内层写入对象，外层流的关闭由调用方负责。
	 */
	public static void exportToPlainSql(AppDatabase database, BufferedOutputStream rawOut) throws IOException {
		int userVer = 0;
		List<Pair<String, String>> userTables = new ArrayList<>();
		int rowTotal = 0;

		// Closing writer at the end of the try block also finishes the gzip stream, which writes
		// its trailer; without that the output is not a complete gzip file.
		GZIPOutputStream gzipOut = new GZIPOutputStream(new BufferedOutputStream(rawOut, 8192));
		try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOut, Charsets.UTF_8))) {

			SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
			try {
				// Checkpoint failures are ignored and the export continues.
				db.query("PRAGMA wal_checkpoint(FULL)").close();
			} catch (Exception ignored) {
			}
			Cursor c = db.query("PRAGMA user_version");
			try {
				if (c.moveToFirst()) {
					userVer = c.getInt(0);
				}
			} finally {
				c.close();
			}

			// Header lines all begin with "--", so executeDumpLine skips them.
			Appendable ap = writer.append("-- dailystarpro-sql-dump v1");
			ap.append('\n');
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			String expNow = format.format(new Date());
			ap = writer.append("-- exported_at: ".concat(expNow));
			ap.append('\n');
			ap = writer.append("-- pragma_user_version: " + userVer);
			ap.append('\n');
			ap = writer.append("-- backup_icon_encoding: android_normalized");
			ap.append('\n');
			writer.newLine();
			ap = writer.append("PRAGMA foreign_keys=OFF;");
			ap.append('\n');
			ap = writer.append("BEGIN IMMEDIATE;");
			ap.append('\n');
			writer.newLine();
			writer.flush();

			// Tables come out sorted by name; rows with no CREATE text, sqlite_ names and names in
			// AppDatabase.SYSTEM_EXTERNAL_TABLE_NAMES are left out.
			Cursor tables = db.query(
					"SELECT name, sql FROM sqlite_master WHERE type='table' AND name NOT GLOB 'sqlite_*' ORDER BY name"
			);
			try {
				while (tables.moveToNext()) {
					String tn = tables.getString(0);
					String csrc = tables.getString(1);
					if (csrc == null) {
						continue;
					}
					if (tn.length() > 0 && !StringsKt.startsWith(tn, "sqlite_", false)
							&& !AppDatabase.SYSTEM_EXTERNAL_TABLE_NAMES.contains(tn)) {
						userTables.add(new Pair<>(tn, csrc));
					}
				}
			} finally {
				tables.close();
			}

			// All DROPs are written before any CREATE, so on import every listed table is removed
			// before any is recreated.
			for (Pair<String, String> tk : userTables) {
				String tbn = tk.getFirst();
				ap = writer.append("DROP TABLE IF EXISTS " + quoteIdentifier(tbn) + ";");
				ap.append('\n');
			}
			writer.newLine();
			writer.flush();

			for (Pair<String, String> tk : userTables) {
				String tn = tk.getFirst();
				// Collapses the CREATE text onto one line because import executes line by line.
				// Example: "CREATE TABLE t (\n  a INTEGER\n)" becomes "CREATE TABLE t ( a INTEGER
				// );".
				String one = StringsKt.replace(tk.getSecond(), "\r\n", " ", false);
				one = StringsKt.replace(one, "\n", " ", false);
				one = StringsKt.replace(one, "\r", " ", false);
				one = Pattern.compile("\\s+").matcher(one).replaceAll(" ");
				one = StringsKt.trim((CharSequence) one).toString();
				if (!StringsKt.endsWith(one, ";", false)) {
					one = one + ";";
				}
				ap = writer.append(one);
				ap.append('\n');
				writer.flush();

				Cursor allRows = db.query("SELECT * FROM " + quoteIdentifier(tn));
				try {
					while (allRows.moveToNext()) {
						String line = buildInsertStatement(allRows, tn);
						ap = writer.append(line);
						ap.append('\n');
						rowTotal++;
						// rowTotal counts rows across all tables, so the writer flushes after
						// every 200th row of the whole export and again after each table.
						if (rowTotal % 200 == 0) {
							writer.flush();
						}
					}
				} finally {
					allRows.close();
				}
				writer.flush();
			}

			// Trailer: COMMIT, the original user_version, and foreign keys back on.
			writer.newLine();
			ap = writer.append("COMMIT;");
			ap.append('\n');
			ap = writer.append("PRAGMA user_version=" + userVer + ";");
			ap.append('\n');
			ap = writer.append("PRAGMA foreign_keys=ON;");
			ap.append('\n');
			writer.flush();
		}
	}

	public static Path linePath(float startX, float startY, float endX, float endY) {
		Path path = new Path();
		path.moveTo(startX, startY);
		path.lineTo(endX, endY);
		return path;
	}

	/**
	 * Compares the VM name system property; a missing property gives false.
	 */
	public static boolean isDalvik() {
		return "Dalvik".equals(System.getProperty("java.vm.name"));
	}

	/**
	 * 非 2xx 响应时读取响应体（截取前 300 个字符），最后关闭响应。
	 */
	public static void consumeResponse(Connection connection, Response response) throws IOException {
		// The response is closed in finally, even when reading the body throws.
		try {
			int code = response.code();
			if (!(200 <= code && code < 300)) {
				ResponseBody body = response.body();
				if (body != null) {
					StringsKt.take(body.string(), 300);
				}
			}
		} finally {
			response.close();
		}
	}

	/**
	 * Wraps the name in double quotes and doubles any embedded quote, e.g. my"t becomes "my""t".
	 */
	public static String quoteIdentifier(String identifier) {
		return "\"".concat(StringsKt.replace(identifier, "\"", "\"\"", false)).concat("\"");
	}

	/**
	 * Each task's trimmed cycle, config and content go through CharUtils.resolveCycle. A row is
	 * updated only when a result differs from the stored value, with null stored values compared
	 * as "". A missing column returns without changes, and any exception is logged and swallowed
	 * rather than passed to the import.
	 */
	public static void repairImportedTaskCyclesFromContent(SupportSQLiteDatabase db) {
		try {
			Cursor cursor = db.query("SELECT id, content, execute_cycle, cycle_config FROM ds_task");
			try {
				int idIdx = cursor.getColumnIndex("id");
				int contentIdx = cursor.getColumnIndex("content");
				int pattIdx = cursor.getColumnIndex("execute_cycle");
				int cfgIdx = cursor.getColumnIndex("cycle_config");
				if (idIdx < 0 || contentIdx < 0 || pattIdx < 0 || cfgIdx < 0) {
					return;
				}
				while (cursor.moveToNext()) {
					long taskId = cursor.getLong(idIdx);
					String content = cursor.getString(contentIdx);
					String pattRaw = cursor.getString(pattIdx);
					if (pattRaw == null) {
						pattRaw = "";
					}
					String cfgRaw = cursor.getString(cfgIdx);
					if (cfgRaw == null) {
						cfgRaw = "";
					}
					String trimmedContent = content != null ? StringsKt.trim((CharSequence) content).toString() : "";

					Pair<String, String> mapped = CharUtils.resolveCycle(
						StringsKt.trim((CharSequence) pattRaw).toString(),
						StringsKt.trim((CharSequence) cfgRaw).toString(),
						trimmedContent
					);
					String newPatt = mapped.getFirst();
					String newCfg = mapped.getSecond();

					// Values are escaped with sqlEscapeString; taskId is a long, so it is
					// concatenated directly.
					if (!Objects.equals(newPatt, pattRaw) || !Objects.equals(newCfg, cfgRaw)) {
						db.execSQL(
							"UPDATE " + quoteIdentifier("ds_task") + " SET "
							+ quoteIdentifier("execute_cycle") + "=" + DatabaseUtils.sqlEscapeString(newPatt) + ","
							+ quoteIdentifier("cycle_config") + "=" + DatabaseUtils.sqlEscapeString(newCfg)
							+ " WHERE " + quoteIdentifier("id") + "=" + taskId);
					}
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			Log.w("AppDatabase", "repairImportedTaskCyclesFromContent", e);
		}
	}

	/**
	 * Fills execute_time only for rows where it is empty after trimming, taking the "execute_time"
	 * key from JSON content. Example: content {"execute_time":" 08:30 "} stores "08:30". Content
	 * that is not JSON or lacks the key leaves the row as is, and errors are logged and swallowed.
	 */
	public static void repairImportedTaskExecuteTimeFromContent(SupportSQLiteDatabase db) {
		try {
			Cursor cursor = db.query("SELECT id, content, execute_time FROM ds_task");
			try {
				int idIdx = cursor.getColumnIndex("id");
				int contentIdx = cursor.getColumnIndex("content");
				int timeIdx = cursor.getColumnIndex("execute_time");
				if (idIdx < 0 || contentIdx < 0 || timeIdx < 0) {
					return;
				}
				while (cursor.moveToNext()) {
					long taskId = cursor.getLong(idIdx);
					String timeRaw = cursor.getString(timeIdx);
					String time = timeRaw != null ? StringsKt.trim((CharSequence) timeRaw).toString() : "";
					if (time.length() > 0) {
						continue;
					}
					String contentRaw = cursor.getString(contentIdx);
					String content = contentRaw != null ? StringsKt.trim((CharSequence) contentRaw).toString() : "";
					if (content.length() == 0) {
						continue;
					}
					String fromJson = "";
					try {
						String value = new JSONObject(content).optString("execute_time", "");
						fromJson = StringsKt.trim((CharSequence) value).toString();
					} catch (Exception ignored) {
					}
					if (fromJson.length() == 0) {
						continue;
					}
					db.execSQL(
						"UPDATE " + quoteIdentifier("ds_task") + " SET "
						+ quoteIdentifier("execute_time") + "=" + DatabaseUtils.sqlEscapeString(fromJson)
						+ " WHERE " + quoteIdentifier("id") + "=" + taskId);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			Log.w("AppDatabase", "repairImportedTaskExecuteTimeFromContent", e);
		}
	}

	/**
	 * Delegates to the framework factory, so this class can be handed to Room as its open-helper
	 * factory.
	 */
	@Override
	public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
		return new FrameworkSQLiteOpenHelperFactory().create(configuration);
	}

	/**
	 * Double-checked locking on this instance around the static AppDatabase.INSTANCE. Versions 0→3
	 * migrate step by step; any other upgrade path, and every downgrade, recreates the database
	 * and loses its data. The application context keeps the shared instance from holding a
	 * shorter-lived context.
	 */
	public AppDatabase getDatabase(Context context) {
		AppDatabase inst = AppDatabase.INSTANCE;
		if (inst == null) {
			synchronized (this) {
				inst = AppDatabase.INSTANCE;
				if (inst == null) {
					Context appCtx = Objects.requireNonNull(context.getApplicationContext());
					RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(appCtx, AppDatabase.class, "dailystarpro2.db");
					builder.addMigrations(
							AppDatabase.MIGRATION_0_1,
							AppDatabase.MIGRATION_1_2,
							AppDatabase.MIGRATION_2_3
					);
					builder.fallbackToDestructiveMigration();
					builder.fallbackToDestructiveMigrationOnDowngrade();
					RoomDatabase built = builder.build();
					AppDatabase.INSTANCE = (AppDatabase) built;
					inst = (AppDatabase) built;
				}
			}
		}
		return inst;
	}

	public Signature[] getSignatures(PackageManager manager, String packageName)
			throws PackageManager.NameNotFoundException {
		// Flag 64 is GET_SIGNATURES, which fills PackageInfo.signatures.
		return manager.getPackageInfo(packageName, 64).signatures;
	}

	/**
	 * 逻辑快照导入：首行已由调用方读出，其余行从 reader 逐行读取执行。
	 */
	public boolean importLogicalDump(Context context, BufferedReader reader, String firstLine) {
		try {
			Context appCtx = context.getApplicationContext();
			SupportSQLiteDatabase sqLiteDb = getDatabase(appCtx).getOpenHelper().getWritableDatabase();

			sqLiteDb.execSQL("PRAGMA foreign_keys=OFF");
			sqLiteDb.beginTransaction();
			// All lines and the repair steps share one transaction. An exception skips
			// setTransactionSuccessful, so endTransaction rolls everything back; it is logged,
			// rethrown and turned into false below.
			try {
				executeDumpLine(sqLiteDb, firstLine);
				String ln;
				while ((ln = reader.readLine()) != null) {
					executeDumpLine(sqLiteDb, ln);
				}
				// Columns are added before the repair steps, which select execute_cycle and
				// cycle_config.
				addMissingTaskColumns(sqLiteDb);
				createRoomMasterTable(sqLiteDb);
				repairImportedTaskCyclesFromContent(sqLiteDb);
				repairImportedTaskExecuteTimeFromContent(sqLiteDb);
				// Version 3 matches the last migration registered in getDatabase.
				sqLiteDb.execSQL("PRAGMA user_version=3");
				sqLiteDb.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e("AppDatabase", "importLogicalDumpFromSqlReader exec", e);
				throw e;
			} finally {
				sqLiteDb.endTransaction();
			}
			sqLiteDb.execSQL("PRAGMA foreign_keys=ON");
			return true;
		} catch (Exception e) {
			Log.e("AppDatabase", "importLogicalDumpFromSqlReader", e);
			return false;
		}
	}

	public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
	}

	public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
	}

	public boolean matches(CharSequence sequence) {
		return false;
	}

	public SqlDumpHelper(View view) {
		if (Build.VERSION.SDK_INT >= 30) {
			return;
		}
		new SqlDumpHelper((Object) view);
	}

	public SqlDumpHelper() {
	}
}
