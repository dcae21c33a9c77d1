/*
 * One Gson instance shared by the playlist writing and reading code.
 */
package app.playlist.db.converter;

import com.google.gson.Gson;

public class GsonProvider {

    public final static Gson gson = new Gson();

}
