/*
 * Lets a ViewModelProvider build ArtistViewModel, which needs a Context that a default factory
 * cannot supply. It hands over the activity and casts the result to the requested type.
 */
package app.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ArtistViewModelFactory implements ViewModelProvider.Factory {

    public final FragmentActivity activity;

    public ArtistViewModelFactory(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new ArtistViewModel(activity));
    }
}
