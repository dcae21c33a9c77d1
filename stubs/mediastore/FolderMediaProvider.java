// Stand-in for the device's media store (authority "media"): answers the audio table from the audio
// files under a folder. The start and the tests register it; the app's manifest does not.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per audio file: title from the file name, album from its folder, artist from the folder
 * above, length from a WAV header (0 where there is none), date added from the file's time and an
 * album id per album folder. Every file is music, so the selection is not read; the sort order may
 * name one column.
 */
public class FolderMediaProvider extends ContentProvider {

    public File root;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every uri answers the whole audio table, since the uri is not read; the media store
        // instead tells its tables and single rows apart by uri.
        List<File> files = new ArrayList<>();
        collect(root, files);
        Map<String, Long> albumIds = new HashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (File file : files) {
            File folder = file.getParentFile();
            albumIds.putIfAbsent(folder.getPath(), (long) albumIds.size() + 1);
            String name = file.getName();
            Map<String, Object> row = new HashMap<>();
            row.put(MediaStore.Audio.Media._ID, (long) rows.size() + 1);
            row.put(MediaStore.Audio.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
            row.put(MediaStore.Audio.Media.ALBUM, folder.getName());
            row.put(MediaStore.Audio.Media.ARTIST, folder.getParentFile().getName());
            row.put(MediaStore.Audio.Media.ALBUM_ID, albumIds.get(folder.getPath()));
            row.put(MediaStore.Audio.Media.DATA, file.getPath());
            row.put(MediaStore.Audio.Media.DURATION, wavDuration(file));
            row.put(MediaStore.Audio.Media.DATE_ADDED, file.lastModified() / 1000);
            // The year is always 0 here, while the media store takes it from the file's tags.
            row.put(MediaStore.Audio.Media.YEAR, 0);
            row.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            rows.add(row);
        }
        if (sortOrder != null) {
            rows.sort((a, b) -> compare(a.get(sortOrder), b.get(sortOrder)));
        }
        // A null projection makes MatrixCursor throw here, where the media store answers with all
        // columns.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : projection) {
                builder.add(row.get(column));
            }
        }
        return cursor;
    }

    @SuppressWarnings("unchecked")
    public static int compare(Object a, Object b) {
        return ((Comparable<Object>) a).compareTo(b);
    }

    public static void collect(File folder, List<File> files) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().matches("(?i).+\\.(wav|mp3|ogg|flac|m4a)")) {
                files.add(child);
            }
        }
    }

    /** The length in ms that a WAV file's fmt and data chunks give, or 0. */
    public static long wavDuration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] riff = new byte[12];
            in.readFully(riff);
            if (!new String(riff, 0, 4, "US-ASCII").equals("RIFF") || !new String(riff, 8, 4, "US-ASCII").equals("WAVE")) {
                return 0;
            }
            long byteRate = 0;
            while (in.getFilePointer() + 8 <= in.length()) {
                byte[] id = new byte[4];
                in.readFully(id);
                long size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("fmt ")) {
                    in.skipBytes(8);
                    byteRate = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
                    in.seek(in.getFilePointer() - 12 + size + (size & 1));
                } else if (chunk.equals("data")) {
                    return byteRate == 0 ? 0 : size * 1000 / byteRate;
                } else {
                    in.seek(in.getFilePointer() + size + (size & 1));
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, where the media store gives the audio MIME types.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw here, while the media store takes inserts, updates and deletes from apps
        // that have the access.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
