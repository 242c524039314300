/*
 * Loads the single settings row of the font table into a text field and six switches, then writes
 * them all back in one update on save. Each flag is stored as the text Active or Inactive, and
 * other code reads the same row; the alarm receiver, for example, checks column 8. An empty font
 * size blocks the save. Both save and back start the home screen and finish this screen.
 */
package net.gallanor.offline.pengaturan;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import net.gallanor.offline.MainMenuSamping;
import net.gallanor.offline.R;
import net.gallanor.offline.config.LayarDasar;
import net.gallanor.offline.database.DataBaseHelper;

/**
 * Edits row 1 of font: the font size and the six switches. Save, back and the up arrow all return
 * to the home screen, which finished itself when it opened this one.
 */
public class SettingsActivity extends LayarDasar {
    SQLiteDatabase mDatabase;
    EditText ukuranFont;
    SwitchCompat swPencarian, swFavorit, swRiwayat, swSuara, swSalin, swAlarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pasangLayar(R.layout.activity_settings);

        ukuranFont = findViewById(R.id.ukuranFont);
        swPencarian = findViewById(R.id.swPencarian);
        swFavorit = findViewById(R.id.swFavorit);
        swRiwayat = findViewById(R.id.swRiwayat);
        swSuara = findViewById(R.id.swSuara);
        swSalin = findViewById(R.id.swSalin);
        swAlarm = findViewById(R.id.swAlarm);

        // One writable connection serves both the read below and the later update.
        mDatabase = new DataBaseHelper(this).getWritableDatabase();
        // Column 1 is the font size, 3 to 8 the flags (search, favourite, history, speech, copy, alarm).
        Cursor cursor = mDatabase.rawQuery("select * from font where id=1", null);
        // A row with id 1 must exist; without it, the reads below throw.
        cursor.moveToFirst();
        ukuranFont.setText(cursor.getString(1));
        // Calling equals on the constant leaves a switch unchecked when the column is null.
        swPencarian.setChecked("Active".equals(cursor.getString(3)));
        swFavorit.setChecked("Active".equals(cursor.getString(4)));
        swRiwayat.setChecked("Active".equals(cursor.getString(5)));
        swSuara.setChecked("Active".equals(cursor.getString(6)));
        swSalin.setChecked("Active".equals(cursor.getString(7)));
        swAlarm.setChecked("Active".equals(cursor.getString(8)));
        cursor.close();

        findViewById(R.id.simpan).setOnClickListener(v -> simpan());
    }

    private void simpan() {
        String ukuran = ukuranFont.getText().toString().trim();
        // Only emptiness is checked; any other text, numeric or not, is stored as typed.
        if (ukuran.isEmpty()) {
            Toast.makeText(this, "Ukuran font belum diisi", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bound values must follow the column order in the SET list. The size is stored as the
        // text from the field.
        mDatabase.execSQL("update font set ukuran=?, pencarian=?, favorit=?, riwayat=?, suara=?, salin=?, alarm=? where id=1",
                new Object[]{ukuran, status(swPencarian), status(swFavorit), status(swRiwayat),
                        status(swSuara), status(swSalin), status(swAlarm)});
        kembali();
    }

    private String status(SwitchCompat sw) {
        return sw.isChecked() ? "Active" : "Inactive";
    }

    private void kembali() {
        startActivity(new Intent(this, MainMenuSamping.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        kembali();
    }
}
