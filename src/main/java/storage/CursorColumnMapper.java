/*
 * Turns a cursor column index into a piece of SQL text: for kind 0 the quoted column name, for any
 * other kind the value in the cursor's current row written as a literal. Two instances over the
 * same cursor can map the same indices to a column list and to a row of values.
 */
package storage;

import android.database.Cursor;
import android.database.DatabaseUtils;

import app.dump.SqlDumpHelper;

import java.util.Arrays;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import u2.i;

/**
 * Maps a cursor column index either to its column name (kind 0) or to the
 * column's current value written as an SQL literal.
 */
public final class CursorColumnMapper implements Function1 {
    /**
     * Only 0 is checked; every other value selects value rendering.
     */
    public final int kind;
    /**
     * Values are read at call time, so the caller must position the cursor on the wanted row
     * before invoking.
     */
    public final Cursor cursor;

    public CursorColumnMapper(Cursor cursor, int kind) {
        this.kind = kind;
        this.cursor = cursor;
    }

    /**
     * The argument must be an Integer column index, otherwise the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = this.cursor;
        switch (this.kind) {
            case 0: {
                String columnName = cursor.getColumnName(((Integer) obj).intValue());
                i.d("getColumnName(...)", columnName);
                return SqlDumpHelper.quoteIdentifier(columnName);
            }
            default:
                // SQL NULL is returned as the bare keyword, unquoted, so it stays distinct from
                // the text 'NULL'.
                String str = "NULL";
                if (!cursor.isNull(((Integer) obj).intValue())) {
                    // The cases follow the Cursor type constants: 1 integer, 2 float, 3 string, 4
                    // blob.
                    switch (cursor.getType(((Integer) obj).intValue())) {
                        case 1:
                            str = String.valueOf(cursor.getLong(((Integer) obj).intValue()));
                            break;
                        case 2:
                            str = String.valueOf(cursor.getDouble(((Integer) obj).intValue()));
                            break;
                        case 3: {
                                        String string = cursor.getString(((Integer) obj).intValue());
                            // Carriage returns and newlines become spaces so each value stays on
                            // one line; sqlEscapeString then wraps it in single quotes and doubles
                            // inner quotes, so it's becomes 'it''s'.
                            str = StringsKt.replace(string == null ? "" : string, "\r", " ", false);
                            str = StringsKt.replace(str, "\n", " ", false);
                            str = DatabaseUtils.sqlEscapeString(str);
                            break;
                        }
                        case 4: {
                                        byte[] blob = cursor.getBlob(((Integer) obj).intValue());
                            i.d("getBlob(...)", blob);
                            // Capacity covers two hex digits per byte plus X and two quotes; bytes
                            // 0x0A and 0xFF yield X'0aff'.
                            StringBuilder sb = new StringBuilder((blob.length * 2) + 3);
                            sb.append("X'");
                            int length = blob.length;
                            int index = 0;
                            while (index < length) {
                                byte b = blob[index];
                                index++;
                                // Masking with 255 maps the signed byte to 0..255, so -1 prints as
                                // ff rather than a sign-extended value.
                                sb.append(String.format(Locale.US, "%02x", Arrays.copyOf(new Object[]{Integer.valueOf(b & 255)}, 1)));
                            }
                            sb.append("'");
                            str = sb.toString();
                            i.d("toString(...)", str);
                            break;
                        }
                        // Any other type is read as a string and handled the same way as text.
                        default: {
                                        String string2 = cursor.getString(((Integer) obj).intValue());
                            str = StringsKt.replace(string2 == null ? "" : string2, "\r", " ", false);
                            str = StringsKt.replace(str, "\n", " ", false);
                            str = DatabaseUtils.sqlEscapeString(str);
                            break;
                        }
                    }
                    i.b(str);
                }
                return str;
        }
    }
}
