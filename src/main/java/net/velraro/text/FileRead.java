/*
 * Reads a whole stream as text in the given charset and returns a Bundle with "charset", the
 * detected line ending under "lf" and the text under "code", or only "error" holding a string
 * resource if any exception occurs. The first line break found decides the style, and the line
 * breaks are rewritten to "\n" when that style is "\r" or "\r\n".
 */
package net.velraro.text;

import android.content.Context;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileRead {

    Context context;

    public FileRead(Context context) {
        this.context = context;
    }

    public Bundle read(InputStream is, String charset) {

        Bundle res = new Bundle();

        try {
            int c;
            boolean last = false;
            StringBuffer sb = new StringBuffer();
            BufferedReader br = new BufferedReader(new InputStreamReader(is,
                    charset));
            String lf = "\n";

            // Reads up to the first line break; text that has none keeps the default "\n".
            while ((c = br.read()) != -1) {
                if (c == '\n') {
                    sb.append("\n");
                    // When "\n" comes first, the loop after this appends the rest of the stream
                    // unchanged.
                    last = true;
                    break;
                }
                if (c == '\r') {
                    sb.append("\n");
                    c = br.read();
                    if (c == '\n') {
                        lf = "\r\n";
                    } else {
                        lf = "\r";
                        // The character after a lone "\r" is kept, unless the stream has ended;
                        // a second "\r" is a line break too.
                        if (c == '\r')
                            sb.append("\n");
                        else if (c != -1)
                            sb.append((char) c);
                    }
                    // After a carriage return, every later '\r' becomes '\n' and every '\n' is
                    // dropped, so "a\r\nb\r\n" yields the code "a\nb\n" with lf "\r\n".
                    while ((c = br.read()) != -1) {
                        if (c != '\n') {
                            if (c == '\r') {
                                sb.append("\n");
                            } else {
                                sb.append((char) c);
                            }
                        }
                    }
                    last = true;
                    break;
                }
                sb.append((char) c);
            }
            if (last) {
                while ((c = br.read()) != -1) {
                    sb.append((char) c);
                }
            }

            br.close();

            String code = sb.toString();

            res.putString("charset", charset);
            res.putString("lf", lf);
            res.putString("code", code);
        } catch (Exception e) {
            res.putString("error",
                    context.getResources().getString(R.string.cant_read_file));
        }
        return res;
    }
}
