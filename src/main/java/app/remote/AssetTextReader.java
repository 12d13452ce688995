package app.remote;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetTextReader {

    public static String readAssetText(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //Return an AssetManager instance for your application's package
        AssetManager am = context.getAssets();
        //Create a BufferedReader to read lines; closing it closes the asset stream too
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String str;
            //Read each line and add them to stringBuilder using append method
            while ((str = br.readLine()) != null) {
                stringBuilder.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
