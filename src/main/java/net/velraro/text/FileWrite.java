/*
 * Writes the "code" text from info to a stream in the "charset" encoding (UTF-8 by default), using
 * the "lf" string (default "\n") as the line break. It returns true only after the text is written
 * and the writer is closed.
 */
package net.velraro.text;

import android.content.Context;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;

public class FileWrite {
    public FileWrite( Context context ) {
        this.context  = context;
    }

    /**
     * BufferedReader splits lines on "\n", "\r" or "\r\n". If the text ends with a break, lf
     * follows every line; otherwise lf goes only between lines. For example, "a\r\nb" with lf "\n"
     * becomes "a\nb". Empty text writes nothing.
     */
    public boolean write( OutputStream os, Bundle info) {
        boolean status = false;
        String code     = info.getString("code");
        String charset  = info.getString("charset"  ,"UTF-8");
        String lf       = info.getString("lf", "\n");

        try {
            OutputStreamWriter writer = new OutputStreamWriter( os, charset );
            BufferedReader br = new BufferedReader(new StringReader(code) );

            if( code.endsWith("\n") || code.endsWith("\r") ) {
                for( String line = null; (line = br.readLine())!=null; ) {
                    line = line + lf;writer.write(line, 0, line.length());
                }
            } else {
                String line = br.readLine();
                if( line!=null ) {
                    writer.write(line, 0, line.length());
                    while( (line = br.readLine())!=null ) {
                        line = lf + line; writer.write(line, 0, line.length());
                    }
                }
            }

            br.close();
            writer.close();

            status = true;
        } catch(Exception ioe) {
            // On any failure the stream is closed and false is returned.
            try { os.close(); } catch(Exception e) {}
        }

        return status;
    }

    Context context;
}
