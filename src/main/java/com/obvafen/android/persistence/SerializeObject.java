/*
 * Turns a Serializable into Base64 text using Java object serialization and back again, and reads
 * and writes whole text files in the app's private storage. The adapters chain these calls:
 * objectToString then WriteSettings to save, ReadSettings then stringToObject to load. Errors are
 * caught and printed or logged, not thrown, so callers receive null or an empty string instead.
 */
package com.obvafen.android.persistence;

import android.content.Context;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;

public class SerializeObject {

    private static final String TAG = "SerializeObject";

    /**
     * Serializes the object to bytes first, then passes them through a Base64 stream; returns null
     * if either step throws IOException.
     */
    public static String objectToString(Serializable object) {
    	
    	String strEncoded = null;
    	final int base64Flags = Base64.DEFAULT;
    	
        try {
        	
        	ByteArrayOutputStream bo = new ByteArrayOutputStream();  
        	 ObjectOutputStream oo = new ObjectOutputStream(bo);  
          	 oo.writeObject(object);  
          	 byte[] bytes = bo.toByteArray();  
          	 bo.close();
          	 
          
          	ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
          	Base64OutputStream base64FilterOS = new Base64OutputStream(byteArrayOS, base64Flags) ;
            base64FilterOS.write(bytes);
            // Closing the Base64 stream flushes its last partial group and padding, so it must
            // come before the bytes are read from byteArrayOS.
            base64FilterOS.close();
            byteArrayOS.close();
            
            // Uses the platform default charset; Base64 output is ASCII, so this is a plain
            // byte-to-char copy.
            strEncoded = new String(byteArrayOS.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
 
        }
        
       
        return strEncoded;
    }

 
    /**
     * Reverses objectToString; any failure, including malformed text or a null argument, is
     * printed and yields null.
     */
    public static Object stringToObject(String encodedObject) {
        Object o = null;
        try {
        	
        	
        	ByteArrayInputStream bi = new ByteArrayInputStream(encodedObject.getBytes());
        	Base64InputStream base64FilterIS = new Base64InputStream(bi, Base64.DEFAULT);
        	ObjectInputStream oi = new ObjectInputStream(base64FilterIS);  
        	o = oi.readObject();
        	
        	
         } catch (Exception e) {
            e.printStackTrace();
        }
        
 
        return o;
    }
	
    
    public static void WriteSettings(Context context, String data, String filename) {

        FileOutputStream fOut = null;
        OutputStreamWriter osw = null;

        try{
            // MODE_PRIVATE replaces any existing content, so after a successful call the file
            // holds exactly data.
            fOut = context.openFileOutput(filename, Context.MODE_PRIVATE);
            osw = new OutputStreamWriter(fOut);
            osw.write(data);
            osw.flush();

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            try {

                // Closing the writer also closes fOut; the separate close covers the case where
                // the writer was never created.
                if (osw != null)
                    osw.close();
                if (fOut != null)
                    fOut.close();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }


    /**
     * Returns the file's text with line breaks removed, or an empty string if the file is missing
     * or cannot be read.
     */
    public static String ReadSettings(Context context, String filename) 
    {

        InputStream instream = null;
        StringBuffer dataBuffer = new StringBuffer();

        try {

            instream = context.openFileInput(filename);

            if (instream != null) {

                // prepare the file for reading
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);

                String newLine;

                // read every line of the file into the line-variable, one line at a time
                while ((newLine = buffreader.readLine()) != null) {

                    // Lines are joined with no separator, so the line breaks that Base64.DEFAULT
                    // inserts every 76 characters are dropped and the joined text still decodes.
                    dataBuffer.append(newLine);
                }
                instream.close();
            }

        } catch (FileNotFoundException e) {

            Log.e(TAG, "FileNot Found in ReadSettings filename = " + filename);
           
            try {
				// A missing file is created empty so that later reads find it; this call still
				// returns an empty string.
				context.openFileOutput(filename, Context.MODE_PRIVATE).close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
           
          

        } catch (IOException e) {

            Log.e(TAG, "IO Error in ReadSettings filename = " + filename);
        }
        return dataBuffer.toString();
    } 
    
}
