package com.lorsaria.nfcreader.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last server-ad response as JSON in one private file, StaticData.AD_FILE_NAME.
 */
public class FileUtils {

    public static void deleteDataFile(Context context) {
        context.deleteFile(StaticData.AD_FILE_NAME);
    }

    /**
     * Replaces the file content with json.
     */
    public static void writeJsonFileToStoreAdResponse(Context context, String json) {
        try (FileOutputStream outputStream = context.openFileOutput(StaticData.AD_FILE_NAME, Context.MODE_PRIVATE)) {
            outputStream.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored JSON, or "" when no file has been written.
     */
    public static String readeDataFromFile(Context context) {
        try (FileInputStream inputStream = context.openFileInput(StaticData.AD_FILE_NAME)) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                content.write(buffer, 0, read);
            }
            return new String(content.toByteArray(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Loads the app logo URL into ivLogo and shows appName in tvAppName, as
     * CommonUtils.loadImageFromPath does.
     */
    public static void loadImageFromPath(AppCompatImageView ivLogo, String logoUrl, String appName, AppCompatTextView tvAppName, Activity context) {
        CommonUtils.loadImageFromPath(ivLogo, logoUrl, appName, tvAppName, context);
    }
}
