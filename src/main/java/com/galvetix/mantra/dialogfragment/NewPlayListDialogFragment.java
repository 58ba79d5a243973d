/*
 * Asks for a new playlist name and saves the playlist with the mantras passed in the arguments
 * under the key Mantras. The layout id comes from getLayoutId, and
 * NewPlayListDialogFragment_ViewBinding sets the edit text field. onViewCreated focuses the field,
 * shows the keyboard and makes the keyboard's Done action work like the Create button. Creating
 * the playlist inserts one master row and then one detail row per mantra. The result, true or
 * false, goes to the listener set by setListener.
 */
package com.galvetix.mantra.dialogfragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galvetix.mantra.R;
import com.galvetix.mantra.base.BaseDialogFragment;
import com.galvetix.mantra.db.dao.PlayListDetailDao;
import com.galvetix.mantra.db.dao.PlayListMasterDao;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.Playlist;
import com.galvetix.mantra.database.model.PlaylistDetail;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class NewPlayListDialogFragment extends BaseDialogFragment implements TextView.OnEditorActionListener {


    AppCompatEditText mAppCompatEditText;

    private ArrayList<Mantra> mantras;
    private ResultListener listener;

    /**
     * The playlist is inserted first so its id exists for each detail row. A null result from
     * either insert counts as failure: the dialog closes and the listener gets false.
     */
    private void createPlaylist(String name, final ArrayList<Mantra> mantras) {
        Log.i("NewPlayListDialog", name);
        Playlist playlist = new PlayListMasterDao(getActivity())
                .insert(new Playlist(name));
        if (playlist == null) {
            dismiss();
            listener.onResult(false);
        } else {
            // mantras must be set, so the fragment must be created with arguments that hold the
            // Mantras list.
            for (Mantra mantra : mantras) {
                Log.i("NewPlayListDialog", mantra.toString());
                PlaylistDetail playlistDetail = new PlayListDetailDao(getActivity())
                        .insert(new PlaylistDetail(playlist.getId(), mantra.getId()));
                if (playlistDetail == null) {
                    dismiss();
                    listener.onResult(false);
                    // Stops at the first failed detail insert, so the listener hears false only
                    // once.
                    return;
                }
            }
            // Reached only when every detail insert succeeded. An empty mantra list also reports
            // true, after saving just the master row.
            listener.onResult(true);
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Done in onResume because the dialog window exists by then. It makes the dialog full
        // width and as tall as its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAppCompatEditText.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard when it gets focus, so the
        // user can type at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mAppCompatEditText.setOnEditorActionListener(this);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null if no arguments were set.
            mantras = bundle.getParcelableArrayList("Mantras");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_new_playlist;
    }

    void onCancelClick(View view) {
        dismiss();
    }

    void onCreateClick() {
        Log.i("NewPlayListDialog", "onCreateClick()");

        // isEmpty is true for null and for zero-length text. A name made only of spaces passes and
        // is saved exactly as typed.
        if (TextUtils.isEmpty(mAppCompatEditText.getText())) {
            mAppCompatEditText.setError("Please enter new playlist name");
            return;
        }

        createPlaylist(mAppCompatEditText.getText().toString(), mantras);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled. Returning false for any other action lets the edit text
        // deal with it as usual.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            onCreateClick();
            return true;
        }
        return false;
    }

    public interface ResultListener {
        void onResult(boolean result);
    }
}
