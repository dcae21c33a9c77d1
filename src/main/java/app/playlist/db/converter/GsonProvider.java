package app.playlist.db.converter;

import com.google.gson.internal.Excluder;

import g.e.e.c;
import g.e.e.j_2;
import g.e.e.x;

import java.util.Collections;

public class GsonProvider {

    /**
     * One shared instance both writes and reads the musics column, so the JSON format matches.
     */
    public final static j_2 gson = new j_2(Excluder.s, c.IDENTITY, Collections.emptyMap(), false, false, false, true,
            false, false, false, x.DEFAULT, null, 2, 2, Collections.emptyList(), Collections.emptyList(),
            Collections.emptyList());

}
