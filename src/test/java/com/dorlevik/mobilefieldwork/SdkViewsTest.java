package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeInviteActivity;
import com.dorlevik.mobilefieldwork.utils.FileUploader;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;
import com.dorlevik.qrcode.utils.QRCodeUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The maker's SDK parts that jobs rest on: a file upload to the server, the invitation QR code.
 * (Pull-down refresh and pull-up load-more through a screen's list: {@link BaseScreensTest}.)
 */
@RunWith(RobolectricTestRunner.class)
public class SdkViewsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * FileUploader posts the file to selectAttachmentUpload; a refusal by the server or by the
     * network reaches onUploadFailed.
     */
    @Test
    public void uploadReachesServerWithItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] content = "第一季度巡检报告".getBytes(StandardCharsets.UTF_8);
        File file = new File(app.getCacheDir(), "report.txt");
        Files.write(file.toPath(), content);
        List<Object> heard = new ArrayList<>();
        FileUploader uploader = new FileUploader(app, new FileUploader.UploadListener() {
            @Override
            public void onUploadSuccess(FileUploadBean bean) {
                heard.add(bean);
            }

            @Override
            public void onUploadFailed(int seq) {
                heard.add(seq);
            }
        });

        // Without a valid token the server answers state "0".
        uploader.upload(file.getAbsolutePath());
        TestServer.waitFor(() -> heard.size() == 1);
        assertEquals(0, heard.get(0));

        TestServer.signIn("wangqiang", "abc123");
        uploader.upload(file.getAbsolutePath());
        TestServer.waitFor(() -> heard.size() == 2);
        FileUploadBean bean = (FileUploadBean) heard.get(1);
        JsonObject row = StubServer.store().table("file").get(bean.fileId);
        assertEquals("report.txt", Store.str(row, "fileName"));
        assertEquals(".txt", Store.str(row, "fileType"));
        assertEquals("3", Store.str(row, "userId"));
        assertTrue(bean.hrefUrl.endsWith(bean.savePath));
        assertArrayEquals(content, StubServer.store().file(bean.savePath));

        // A refused connection, and a path without an extension, which is refused before sending.
        RequestPathTest.refused(() -> {
            uploader.upload(file.getAbsolutePath());
            TestServer.waitFor(() -> heard.size() == 3);
        });
        uploader.upload(new File(app.getCacheDir(), "noext").getAbsolutePath());
        assertEquals(4, heard.size());
        assertEquals(0, heard.get(2));
        assertEquals(0, heard.get(3));

        // A link that is already on the server keeps its whole path.
        String link = ServerConfig.SERVER_URL + "/DorlevikPlatform/upload/photo_1.png";
        uploader.upload(link);
        assertEquals(link, ((FileUploadBean) heard.get(4)).savePath);
    }

    /** The invitation screen shows a QR code that decodes back to the registration address. */
    @Test
    public void inviteQrCodeDecodesToItsText() throws Exception {
        MeInviteActivity invite = TestServer.open(new Intent(RuntimeEnvironment.getApplication(), MeInviteActivity.class));
        ImageView image = (ImageView) invite.findViewById(R.id.yd);
        TestServer.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(ServerConfig.SERVER_URL + "/DorlevikPlatform/H5App/register/index.html",
                QRCodeUtils.decodeBitmap(((BitmapDrawable) image.getDrawable()).getBitmap()).getText());
    }
}
