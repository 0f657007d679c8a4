/*
 * Shows one of two bundled license texts, read from the app's assets through FileRead, in a text
 * view. A spinner chooses which one.
 */
package net.velraro.text;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

public class LICENSE extends Activity {
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.license);

        ((Spinner)findViewById(R.id.sel)).setOnItemSelectedListener( new AdapterView.OnItemSelectedListener(){
        public void onItemSelected(AdapterView parent, View view, int pos, long id) {
            // Position 0 shows the commons-net text and position 1 the Jsch text; other positions
            // keep the current text.
            if( pos==0 ) {
                show("commons-net_LICENSE.txt");
            } else if( pos==1 ) {
                show("Jsch_LICENSE.txt");
            }
            invalidateOptionsMenu();
        }
        public void onNothingSelected(AdapterView parent) {
        }
        });

        show("commons-net_LICENSE.txt");
    }

    /**
     * If the asset cannot be opened or read, the exception is ignored and the previous text stays.
     */
    public void show(String fn) {
        try {
            Bundle res = new FileRead(LICENSE.this).read( getResources().getAssets().open(fn), "UTF-8" );
            ((TextView)findViewById(R.id.content)).setText(res.getString("code"));
        } catch(Exception e) {
        }
    }
}
