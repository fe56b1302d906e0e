/*
 * Backs up the app's SQLite database file to Google Drive and restores it from a document the user
 * picks. Each button stores the requested operation in nIslemTuru and starts Google sign-in.
 * onActivityResult passes the sign-in result to handleSignInIntent, which builds a Drive client
 * for the account, wraps it in a DriveServiceHelper, and then either uploads or opens the picker.
 * The picker's result comes back through onActivityResult and drives openFileFromFilePicker, which
 * copies the picked bytes to a side file and renames it over the database. Backup first requires
 * ReklamIslemleri to report a true status; restore has no such check.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class AyarlarYedekleme extends Activity {

    private static final String TAG = "Mesailerim Yedekleme";

    /**
     * Set to this activity in onCreate.
     */
    public Context mcontext;

    /**
     * Supplies the database path for both upload and restore; restore closes it before the file is
     * replaced.
     */
    private DatabaseHelper mDbHelper;

    private SQLiteDatabase mDb;

    private ReklamIslemleri cReklam;

    private GoogleSignInClient mGoogleSignInClient;

    private DriveServiceHelper driveServiceHelper;

    private static final int REQUEST_CODE_SIGN_IN = 100;

    /**
     * Request code for the picker intent, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_OPEN_DOCUMENT = 2;

    private String mOpenFileId;

    /**
     * Operation requested before sign-in: 0 none, 1 upload, 2 restore. handleSignInIntent reads it
     * only after sign-in succeeds, so it must be set before requestSignin is called.
     */
    int nIslemTuru=0;

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ayarlar_yedekleme);

        mcontext = this;

        this.mDbHelper = new DatabaseHelper(this);

        Button btnAnaSayfa = (Button) findViewById(R.id.butAyarlarAnaSayfa);

        btnAnaSayfa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        Button btnYedekAlDrive = (Button) findViewById(R.id.butYedekAlGDRIVE);
        btnYedekAlDrive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Created on each tap, so the status is read fresh every time.
                cReklam = new ReklamIslemleri(getBaseContext());

                // Without a true status the user is offered the subscription screen instead of a
                // backup, and sign-in is not started.
                if(cReklam.GetReklamDurumu() != true){
                    String cuMessage = getResources().getString(R.string.SatinAlin);
                    // API levels above 10 get a Holo light dialog whose OK button opens
                    // AbonelikIslemleri; older levels only see a toast with the same message.
                    if(Build.VERSION.SDK_INT > 10) {
                        AlertDialog alertDialog = new AlertDialog.Builder(AyarlarYedekleme.this,
                                AlertDialog.THEME_HOLO_LIGHT)
                                .setTitle(AyarlarYedekleme.this.getResources().getString(R.string.SatinAl))
                                .setMessage(cuMessage)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                        Intent i = new Intent();
                                        i.setClass(AyarlarYedekleme.this, AbonelikIslemleri.class);
                                        startActivity(i);

                                    }
                                }).show();
                    }else{
                        Toast.makeText(AyarlarYedekleme.this.getBaseContext(), cuMessage, Toast.LENGTH_LONG).show();
                    }
                }else {

                    // Marks the operation as upload before sign-in, because the flag is read when
                    // the sign-in result arrives.
                    nIslemTuru=1;
                    requestSignin();
                }
            }

        });
        Button btnGeriYukleDrive = (Button) findViewById(R.id.butGeriYukleGDRIVE);
        btnGeriYukleDrive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Restore skips the status check and goes straight to sign-in.
                nIslemTuru=2;
                requestSignin();
            }

        });

    }

    /**
     * Closes the screen; it takes a View parameter, as click handlers do.
     */
    public void AyarlariKapat(View v){
        finish();
    }

    /**
     * Asks for the email and the DRIVE_FILE scope; handleSignInIntent builds the credential with
     * the same scope.
     */
    private void requestSignin() {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(Scopes.DRIVE_FILE))
                .build();

        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(client.getSignInIntent(), 400);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Code 400 is the sign-in flow started in requestSignin; a non-OK result, such as a
        // cancelled sign-in, does nothing and shows no message.
        switch (requestCode) {
            case 400:
                if (resultCode == Activity.RESULT_OK) {
                    handleSignInIntent(resultData);
                }
                break;

            case REQUEST_CODE_OPEN_DOCUMENT:
                // A restore starts only with an OK result, non-null data and a non-null Uri.
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    Uri uri = resultData.getData();
                    if (uri != null) {
                        openFileFromFilePicker(uri);
                    }
                }
                break;
        }
    }

    /**
     * Resolves the account asynchronously. On success it builds a Drive client for that account
     * and runs the pending operation in nIslemTuru; on failure it shows a toast.
     */
    private void handleSignInIntent(Intent data) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
            @Override
            public void onSuccess(GoogleSignInAccount googleSignInAccount) {


                GoogleAccountCredential credential =
                        GoogleAccountCredential.usingOAuth2(AyarlarYedekleme.this,
                                Collections.singleton(Scopes.DRIVE_FILE));
                credential.setSelectedAccount(googleSignInAccount.getAccount());
                Drive googleDriveService =
                        new Drive.Builder(
                                AndroidHttp.newCompatibleTransport(),
                                new GsonFactory(),
                                credential)
                                .setApplicationName("Mesailerim")
                                .build();

                // Replaced on every successful sign-in, so later calls use the latest account.
                driveServiceHelper = new DriveServiceHelper(googleDriveService);

                // If nIslemTuru is still 0, neither branch runs and nothing further happens.
                if (nIslemTuru == 1){
                    uploadFile();
                }
                if (nIslemTuru == 2){
                    openFilePicker();
                }

            }
        })
                .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showMessage("Bağlantı sırasında hata oluştu");
            }
        });
    }

    /**
     * Needs driveServiceHelper from a successful sign-in. It shows a progress dialog that either
     * listener dismisses and passes the database file's path to createFile; the String the task
     * returns is not used.
     */
    public void uploadFile() {

        final ProgressDialog pDlg = new ProgressDialog(this);
        pDlg.setTitle("Dosya gönderiliyor");
        pDlg.setMessage("Lütfen bekleyiniz");
        pDlg.show();

        // Only the on-disk path of the database is needed here.
        SQLiteDatabase oDB = mDbHelper.getReadableDatabase();

        String cuPath = oDB.getPath();

        driveServiceHelper.createFile(cuPath)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        pDlg.dismiss();
                        showMessage("Yedek Alındı");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        pDlg.dismiss();
                        showMessage("Dosya Gönderilemedi");
                    }
                });

    }

    /**
     * Without a Drive helper the user is sent back to sign-in, whose success path calls this
     * method again while nIslemTuru is 2.
     */
    private void openFilePicker() {
        if (driveServiceHelper != null) {
            Log.d(TAG, "Opening file picker.");

            Intent pickerIntent = driveServiceHelper.createFilePickerIntent();

            // The result of the SAF Intent is handled in onActivityResult.
            startActivityForResult(pickerIntent, REQUEST_CODE_OPEN_DOCUMENT);
        } else {
            requestSignin();
        }
    }

    /**
     * Restore replaces the database file with the bytes of the picked document.
     */
    private void openFileFromFilePicker(Uri uri) {

        // The dialog is dismissed by the result branches below.
        final ProgressDialog pDlg = new ProgressDialog(this);
        pDlg.setTitle("Dosya Alınıyor");
        pDlg.setMessage("Lütfen bekleyiniz");
        pDlg.show();
        if (driveServiceHelper != null) {
            Log.d(TAG, "Opening " + uri.getPath());

            // The helper's task acts as a readability check; its result is ignored, and the bytes
            // are read again directly from the Uri through the content resolver.
            driveServiceHelper.openFileUsingStorageAccessFramework(getContentResolver(), uri)
                    .addOnSuccessListener(nameAndContent -> {

                        InputStream inputStream = null;
                        try {
                            inputStream = getContentResolver().openInputStream(uri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            pDlg.dismiss();
                            showMessage("Hata oluştu, daha sonra tekrar deneyiniz.");
                        }

                        if (inputStream != null) {

                            // Both the File and the string name the database file; the copy goes
                            // to that path plus ".geri".
                            File oFil = new File(mDbHelper.getReadableDatabase().getPath());
                            String cuPath = mDbHelper.getReadableDatabase().getPath();

                            OutputStream out = null;

                            try {
                                // The copy is written beside the database and replaces it only
                                // once all of it has been read.
                                out = new FileOutputStream(cuPath + ".geri");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                pDlg.dismiss();
                                showMessage("Hata oluştu, daha sonra tekrar deneyiniz.");
                            }

                            // Transfer bytes from in to out
                            byte[] buf = new byte[1024];
                            int len;
                            try {
                                while ((len = inputStream.read(buf)) > 0) {
                                    out.write(buf, 0, len);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                pDlg.dismiss();
                                showMessage("Hata oluştu, daha sonra tekrar deneyiniz.");
                                // Returning here skips the rename, so a read error leaves the
                                // database file as it was.
                                return;
                            }
                            // Success is reported only after both streams have been flushed and
                            // closed and the copy has replaced the database, whose connection is
                            // closed first, without an exception.
                            try {
                                out.flush();
                                out.close();
                                inputStream.close();
                                // Closing the helper releases the open connection before the file
                                // under it is renamed; a later getReadableDatabase call opens the
                                // restored file.
                                mDbHelper.close();
                                // renameTo returns false instead of throwing, so the failure is
                                // turned into an IOException and shares the error message below.
                                if (!new File(cuPath + ".geri").renameTo(oFil)) {
                                    throw new IOException("Not replaced: " + cuPath);
                                }
                                pDlg.dismiss();
                                showMessage("Geri Yükleme Başarılı");
                            } catch (IOException e) {
                                e.printStackTrace();
                                pDlg.dismiss();
                                showMessage("Hata oluştu, daha sonra tekrar deneyiniz.");
                            }
                        }
                    })
                    .addOnFailureListener(exception -> {
                        pDlg.dismiss();
                        showMessage("Seçilen Dosya Okunamadı");
                    });
        }
    }

    /**
     * Long toast used for every status message on this screen.
     */
    protected final void showMessage(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
