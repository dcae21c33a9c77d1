/*
 * Subclassing captures List<Music> as a runtime type for Gson's fromJson.
 */
package app.playlist.db.converter;

import com.pelnotra.promusic.model.Music;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MusicListTypeToken extends TypeToken<List<Music>> {
}
