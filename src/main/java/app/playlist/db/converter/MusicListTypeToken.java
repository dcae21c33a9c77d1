package app.playlist.db.converter;

import com.pelnotra.promusic.model.Music;

import java.util.List;

/**
 * Subclass keeps the generic List<Music> type available at runtime for deserialising.
 */
public class MusicListTypeToken extends g.e.e.c0.a<List<Music>> {
}
