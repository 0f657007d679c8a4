package net.velraro.text;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Shows the license texts bundled as assets, one at a time, chosen with a spinner.
 */
public class LICENSE extends Activity {
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.license);

        ((Spinner)findViewById(R.id.sel)).setOnItemSelectedListener( new AdapterView.OnItemSelectedListener(){
        public void onItemSelected(AdapterView parent, View view, int pos, long id) {
            // Spinner positions 0 and 1 map to the two asset files. Any other position keeps the
            // current text.
            if( pos==0 ) {
                LICENSE_show("commons-net_LICENSE.txt");
            } else if( pos==1 ) {
                LICENSE_show("Jsch_LICENSE.txt");
            }
            invalidateOptionsMenu();
        }
        public void onNothingSelected(AdapterView parent) {
        }
        });

        // Shows the first license right away, matching the spinner's initial position.
        LICENSE_show("commons-net_LICENSE.txt");
    }

    public void LICENSE_show(String fn) {
        try {
            FileRead fw = new FileRead(LICENSE.this);
            // If the asset cannot be opened or read, the text view keeps its previous content.
            Bundle res = fw.read( getResources().getAssets().open(fn), "UTF-8" );
            ((TextView)findViewById(R.id.content)).setText(res.getString("code"));
        } catch(Exception e) {
        }
    }
}
