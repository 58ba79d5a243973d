/*
 * Screen for creating or editing a reminder. Mantras are loaded through MantraDao and can be
 * browsed with the next and previous arrows or chosen in a picker dialog; days, time and play
 * count come from further dialogs that write into the form's text views. On the reminder button
 * the fields are validated, turned into a ReminderRecord, inserted or updated through ReminderDao,
 * scheduled with ReminderScheduler, and the screen closes. Edit mode is chosen by the presence of
 * fragment arguments, which carry the Reminder used to prefill the form. The menu offers info,
 * share and saving the mantra image to the gallery once storage permission is granted.
 */
package com.galvetix.mantra.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.galvetix.mantra.MantraApplication;
import com.galvetix.mantra.R;
import com.galvetix.mantra.activity.HomeActivity;
import com.galvetix.mantra.base.BaseFragment;
import com.galvetix.mantra.customview.SquareImageView;
import com.galvetix.mantra.db.dao.MantraDao;
import com.galvetix.mantra.db.dao.ReminderDao;
import com.galvetix.mantra.database.model.Mantra;
import com.galvetix.mantra.database.model.ReminderRecord;
import com.galvetix.mantra.dialogfragment.DayPickerDialogFragmnet;
import com.galvetix.mantra.dialogfragment.DialogMarker;
import com.galvetix.mantra.dialogfragment.MantraPickerDialogFragment;
import com.galvetix.mantra.dialogfragment.MoreInfoDialogFragment;
import com.galvetix.mantra.dialogfragment.PlayCountDialogFragment;
import com.galvetix.mantra.dialogfragment.TimePickerFragment;
import com.galvetix.mantra.model.Reminder;
import com.galvetix.mantra.constants.ReminderScheduler;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SetReminderFragment extends BaseFragment implements MantraPickerDialogFragment.ItemSelectListener,
        DialogMarker, TimePickerFragment.OnTimeSetListener, EasyPermissions.PermissionCallbacks,
        DayPickerDialogFragmnet.DaySelectedListener {

    /**
     * These view fields are set by SetReminderFragment_ViewBinding and nulled by its unbind, so
     * they can only be used while the view is bound.
     */
    TextView tvMantraName;
    TextView mTextViewMantra;
    SquareImageView ivMantra;
    TextView mTextViewDay;
    TextView mTextViewTime;
    TextView tvSetReminder;
    Toolbar toolbarAddReminder;
    TextView tvTitle;
    FrameLayout flMantraImage;
    ImageView ivNext;
    ImageView ivPrevious;
    TextView mTextViewCount;
    TextView tvTotalMantra;
    AdView adView_set_reminder_fragment;

    /**
     * Every browse step and menu action reads mantras.get(currentIndex), so currentIndex must stay
     * within this list.
     */
    public ArrayList<Mantra> mantras;
    private int currentIndex = 0;
    /**
     * Set only in edit mode from the arguments; onTimeClick uses it to pass the stored time to the
     * picker.
     */
    private Reminder reminder;
    private String day;
    HomeActivity activity;
    /**
     * The mantra id saved with the reminder; showMantra and displayReminder both overwrite it, so
     * the last mantra browsed or loaded wins.
     */
    private long mantraId;
    /**
     * Taken from the loaded Reminder and read only by the update branch of saveReminder.
     */
    private long reminderId;

    /**
     * A null parcelable leaves reminder null and the form empty; otherwise the cast expects a
     * Reminder.
     */
    private void loadReminder(Parcelable parcelable) {
        reminder = (Reminder) parcelable;
        if (reminder != null) {
            displayReminder(reminder);
        }
    }


    private void showMoreInfo(Mantra mantra) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DATA", mantra);

        MoreInfoDialogFragment moreInfoDialogFragment = MoreInfoDialogFragment.newInstance(args);
        // Back and outside touches do not close this dialog; its listener gets both the dialog and
        // the mantra.
        moreInfoDialogFragment.setCancelable(false);
        moreInfoDialogFragment.setListener(new SetReminderMoreInfoListener(this, moreInfoDialogFragment, mantra));
        moreInfoDialogFragment.show(getActivityFragmentManager(), moreInfoDialogFragment.getClass().getSimpleName());
    }

    private void showPlayCountDialog() {
        PlayCountDialogFragment playCountDialogFragment = PlayCountDialogFragment.newInstance();
        // Unlike the info dialog, this one can be cancelled; its tag is HomeActivity's simple
        // name.
        playCountDialogFragment.setCancelable(true);
        playCountDialogFragment.setListener(new SetReminderPlayCountListener(this, playCountDialogFragment));
        playCountDialogFragment.show(getActivityFragmentManager(), HomeActivity.class.getSimpleName());
    }

    /**
     * Schedules the stored record, clears the form, then leaves the screen; saveReminder shows its
     * success message only after this returns.
     */
    private void persistReminder(ReminderRecord reminder) {
        ReminderScheduler.scheduleReminder(getActivity(), reminder);
        clearFields();
        activity.onBackPressed();
    }

    // Lets the dialog listeners reach the private helpers.
    static void updateCount(SetReminderFragment fragment, int count) {
        fragment.setCountText(count);
    }

    static void shareFrom(SetReminderFragment fragment, String text) {
        fragment.shareText(text);
    }

    /**
     * Fills the form in edit mode and copies mantraId, day and reminderId so that saveReminder
     * updates the same record.
     */
    private void displayReminder(Reminder reminder) {
        mTextViewMantra.setText(reminder.getMantraName());
        mTextViewDay.setText(reminder.getDay());
        mTextViewTime.setText(reminder.getFormattedTime());
        mantraId = reminder.getMantraId();
        day = reminder.getDay();
        reminderId = reminder.getReminderId();
        mTextViewCount.setText(reminder.getCount());

        // The image comes from the mantra whose name matches the reminder's; when none matches,
        // indexOfMantra yields 0 and the first mantra's image is used.
        int pos = indexOfMantra(reminder.getMantraName());
        Uri uri = Uri.parse("file:///android_asset/" + mantras.get(pos).getImagePath());
        BitmapTypeRequest<Uri> request = Glide.with(activity).load(uri).asBitmap();
        request.centerCrop();

        request.into(new SetReminderBitmapTarget(this, ivMantra));
    }

    /**
     * The file goes into a Mantra folder on external storage, and the result of mkdir is not
     * checked.
     */
    private File createImageFile(String file_name) throws IOException {
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mantra");
        storageDir.mkdir();
        // createTempFile needs a prefix of at least three characters, so shorter names are padded:
        // "Om" becomes "Om___", giving a name like Om___ plus random digits and .png.
        return File.createTempFile(file_name.length() < 3 ? file_name + "___" : file_name, ".png", storageDir);
    }

    /**
     * The arrows step without wrapping: with 3 mantras and currentIndex 2, next returns early,
     * while previous moves to 1; at index 0 previous returns early.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNext:
                if (currentIndex == mantras.size() - 1) {
                    return;
                }
                currentIndex += 1;
                showMantra(currentIndex);
                break;
            case R.id.ivPrevious:
                if (currentIndex == 0) {
                    return;
                }
                currentIndex -= 1;
                showMantra(currentIndex);
                break;
        }
    }

    /**
     * Besides showing the name and image, this sets the selection text that validateInput checks
     * and switches mantraId, so browsing changes the mantra a new reminder uses.
     */
    private void showMantra(int currentIndex) {
        tvMantraName.setText(mantras.get(currentIndex).getName());
        flMantraImage.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("file:///android_asset/" + mantras.get(currentIndex).getImagePath());

        BitmapTypeRequest<Uri> request = Glide.with(activity).load(uri).asBitmap();
        request.centerCrop();
        request.into(new SetReminderBrowseBitmapTarget(this, ivMantra));
        mTextViewMantra.setText(mantras.get(currentIndex).getName());
        mantraId = mantras.get(currentIndex).getId();
    }

    /**
     * If the asset cannot be opened, IOException is thrown and nothing is decoded.
     */
    private Bitmap loadAssetBitmap(String asset) throws IOException {
        // The stream is closed in finally whether decoding returns or throws.
        AssetManager assetManager = getContext().getAssets();
        InputStream input = null;
        try {
            input = assetManager.open(asset);
            return BitmapFactory.decodeStream(input);
        } finally {
            if (input != null) {
                input.close();
            }
        }
    }


    /**
     * String.valueOf is required because setText(int) would treat the number as a string resource
     * id.
     */
    private void setCountText(int count) {
        mTextViewCount.setText(String.valueOf(count));
    }

    public void onCountClick() {
        showPlayCountDialog();
    }

    /**
     * Returns the first case-insensitive match, so "om" matches "Om"; when nothing matches, 0 is
     * returned, the same as a match at the first position. mantraName must not be null.
     */
    private int indexOfMantra(String mantraName) {
        int idx = 0;
        for (int i = 0; i < mantras.size(); i++) {
            if (mantraName.equalsIgnoreCase(mantras.get(i).getName())) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    /**
     * The shared text is the mantra's description, sent as plain text through a chooser.
     */
    private void shareText(String audioURL) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, audioURL);
        startActivity(Intent.createChooser(share, getString(R.string.str_share)));
    }

    /**
     * When both storage permissions are already held, the image is saved at once; otherwise
     * EasyPermissions asks with request code 100, and the save runs later in onPermissionsGranted.
     */
    private void requestStoragePermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            saveImageToGallery();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale),
                    100, perms);
        }
    }

    /**
     * Checks the fields in form order and stops at the first empty one, so only one message
     * appears: with a chant picked but no day, only the day is reported.
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(mTextViewMantra.getText().toString())) {
            showMessage("Please Select Chant.");
            return false;
        }
        if (TextUtils.isEmpty(mTextViewDay.getText().toString())) {
            showMessage("Please Select Day.");
            return false;
        }
        if (TextUtils.isEmpty(mTextViewTime.getText().toString())) {
            showMessage("Please Select Time.");
            return false;
        }
        if (TextUtils.isEmpty(mTextViewCount.getText().toString())) {
            showMessage("Please Select Count.");
            return false;
        }
        return true;
    }


    /**
     * Mantra, day and time are cleared, including the mantra view's tag; the count text is kept.
     */
    private void clearFields() {
        mTextViewMantra.setTag(null);
        mTextViewMantra.setText("");
        mTextViewDay.setText("");
        mTextViewTime.setText("");
    }

    /**
     * Nothing is saved unless every field is filled.
     */
    void onReminderClick() {
        if (validateInput()) {
            saveReminder();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity's current action bar is hidden and this screen's toolbar is installed in
        // its place.
        activity.getSupportActionBar().hide();
        activity.setSupportActionBar(toolbarAddReminder);

        // The ad loads only when the activity has prepared a request.
        if (activity.adRequest != null)
            adView_set_reminder_fragment.loadAd(activity.adRequest);

        // Mantras must be loaded before initViews, which reads their count; setHasOptionsMenu
        // enables menu_player.
        mantras = new MantraDao(activity).getFavorites(0);
        setHasOptionsMenu(true);
        initViews();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        currentIndex = position;
        showMantra(position);
    }

    /**
     * With arguments, the reminder is loaded, the button reads as update and no mantra is browsed;
     * without them, the mantra at currentIndex is shown if the list has any. In both cases the
     * bottom sheet is made hideable and then hidden.
     */
    private void initViews() {
        String title = null;

        if (getArguments() != null) {
            loadReminder(getArguments().getParcelable("ARG_PARCELABLE_REMINDER"));
            tvSetReminder.setText(R.string.str_btn_update_reminder);
            title = "Edit Reminder";
        } else {
            if (mantras != null && mantras.size() != 0) {
                // For example, 5 mantras give "5 Mantras".
                tvTotalMantra.setText(mantras.size() + " " + "Mantras");
                showMantra(currentIndex);
            }
            title = "Set Reminder";
        }
        tvTitle.setText(title);
        activity.bottomSheetBehavior.setHideable(true);
        activity.hideBottomSheet();
    }

    public void onBackClick() {
        activity.onBackPressed();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, otherwise this cast throws ClassCastException; the rest
        // of the fragment depends on this field.
        activity = (HomeActivity) context;
    }

    @Override
    public void onResume() {
        // The toolbar is installed again on every resume, not only at view creation, and then the
        // screen view is tracked.
        activity.setSupportActionBar(toolbarAddReminder);
        super.onResume();
        MantraApplication.getInstance().trackScreenView(activity, getString(R.string.str_set_reminder));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_player, menu);
    }

    /**
     * A pick from this dialog arrives in onItemSelected, whose position is used directly as
     * currentIndex.
     */
    void onMantraClick() {
        MantraPickerDialogFragment mantraPickerDialogFragment = new MantraPickerDialogFragment();

        mantraPickerDialogFragment.setListener(this);
        mantraPickerDialogFragment.show(getActivityFragmentManager(), MantraPickerDialogFragment.class.getSimpleName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Info, share and download each need a browsed mantra, judged by tvMantraName being
        // non-empty, and each acts on mantras.get(currentIndex); the super result is returned in
        // every case.
        if (item.getItemId() == R.id.item_info) {
            if (!TextUtils.isEmpty(tvMantraName.getText())) {
                showMoreInfo(mantras.get(currentIndex));
            } else {
                showMessage("Please Select Chant.");
            }
        } else if (item.getItemId() == R.id.item_share) {
            if (!TextUtils.isEmpty(tvMantraName.getText())) {
                shareText(mantras.get(currentIndex).getDescription());
            } else {
                showMessage("Please Select Chant.");
            }
        } else if (item.getItemId() == R.id.item_download) {
            if (!TextUtils.isEmpty(tvMantraName.getText())) {
                downloadImage();
            } else {
                showMessage("Please Select Chant.");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Produces 12-hour text, e.g. 14:05 gives "02:05 PM"; noon becomes "12:05 PM" and midnight
     * "12:05 AM".
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String amPm;

        // The minute is zero-padded, so 5 becomes "05".
        String min = (String.format(Locale.getDefault(),"%02d", minute));
        if (hourOfDay < 12) {
            amPm = "AM";
        } else {
            hourOfDay -= 12;
            amPm = "PM";
        }

        String hour = (String.format(Locale.getDefault(),"%02d", hourOfDay == 0 ? 12 : hourOfDay));
        mTextViewTime.setText(hour + ":" + min + " " + amPm);

    }

    void onTimeClick() {
        // A day must be chosen before a time; when editing, the reminder's formatted time is
        // passed under ARG_REMINDER_TIME.
        if (!TextUtils.isEmpty(mTextViewDay.getText())) {
            TimePickerFragment timePickerFragment = new TimePickerFragment();
            timePickerFragment.setOnTimeSetListener(this);

            if (reminder != null) {
                Bundle args = new Bundle();
                args.putString("ARG_REMINDER_TIME", reminder.getFormattedTime());
                timePickerFragment.setArguments(args);
            }

            timePickerFragment.show(getActivityFragmentManager(), TimePickerFragment.class.getSimpleName());
        } else
            showMessage("Please Select Day.");


    }

    void onDayClick() {

        DayPickerDialogFragmnet dayPickerDialogFragmnet = DayPickerDialogFragmnet.newInstance();
        dayPickerDialogFragmnet.setDayListener(this);

        // The current day text, which may be empty, is passed under ARG_REMINDER_DAY; the choice
        // comes back through onDaysSelected.
        if (mTextViewDay.getText().toString() != null) {
            Bundle args = new Bundle();
            args.putString("ARG_REMINDER_DAY", mTextViewDay.getText().toString());
            dayPickerDialogFragmnet.setArguments(args);
        }

        dayPickerDialogFragmnet.show(getActivityFragmentManager(), dayPickerDialogFragmnet.getClass().getSimpleName());

    }

    private void downloadImage() {
        // Saving the image first goes through the storage permission check.
        requestStoragePermission();
    }

    /**
     * The file is handed to the media scanner once its bytes are written.
     */
    private void saveImageToGallery() {

        try {
            // Any IOException from creating, writing or closing the file is printed, and the
            // success toast is skipped.
            File imageFile = createImageFile(mantras.get(currentIndex).getName());

            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                // PNG is lossless, so compress ignores the quality value of 100.
                loadAssetBitmap(mantras.get(currentIndex).getImagePath()).compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // The stream is closed even when decoding or compressing throws.
                fos.close();
            }
            MediaScannerConnection.scanFile(getContext(),
                    new String[]{imageFile.getPath()},
                    new String[]{"image/png"}, null);

            // The image is also inserted into the MediaStore, with the file name as both title and
            // description.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                    imageFile.getAbsolutePath(), imageFile.getName(), imageFile.getName());

            Toast.makeText(activity, getString(R.string.msg_image_saved_gallery), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        saveImageToGallery();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows a dialog leading to app settings, using request code 101;
        // an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this, getString(R.string.storage_rationale));
            builder.setTitle(getString(R.string.title_settings_dialog));
            builder.setPositiveButton(getString(R.string.setting));
            builder.setNegativeButton(getString(R.string.cancel), new SetReminderDismissListener(this));
            builder.setRequestCode(101);
            builder.build().show();
        }
    }

    @Override
    public void onDaysSelected(ArrayList<String> dayList) {
        // For example, the days a and b become "a,b", the text that saveReminder stores.
        mTextViewDay.setText(TextUtils.join(",", dayList));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Without arguments a new record is inserted; with arguments the record with reminderId is
     * updated. Both branches build the record from mantraId, the field texts, the count parsed as
     * a long, and the current time. A null result from the DAO shows an error and keeps the form;
     * otherwise the record is scheduled and the screen closed before the success message.
     */
    private void saveReminder() {

        int msg;

        if (getArguments() == null) {

            ReminderDao reminderDao = new ReminderDao(getActivity());

            ReminderRecord reminder = new ReminderRecord(mantraId, mTextViewTime.getText().toString(),
                    mTextViewDay.getText().toString(),
                    Long.parseLong(mTextViewCount.getText().toString()), System.currentTimeMillis());

            ReminderRecord savedReminder = reminderDao.insert(reminder);

            if (savedReminder == null) {
                showMessage(getString(R.string.error_setting_reminder));
                return;
            }

            persistReminder(savedReminder);
            msg = R.string.msg_reminder_set;
        } else {

            // day is refreshed from the field so that a changed selection from the day picker is
            // saved.
            day = mTextViewDay.getText().toString();

            ReminderDao reminderDao = new ReminderDao(getActivity());
            ReminderRecord reminder = new ReminderRecord(reminderId, mantraId, mTextViewTime.getText().toString(),
                    day,
                    Long.parseLong(mTextViewCount.getText().toString()), System.currentTimeMillis());

            ReminderRecord savedReminder = reminderDao.update(reminder);

            if (savedReminder == null) {
                showMessage(getString(R.string.error_setting_reminder));
                return;
            }

            persistReminder(savedReminder);
            msg = R.string.msg_reminder_updated;
        }

        showMessage(getString(msg));
    }
}
