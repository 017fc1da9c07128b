package cn.egame.terminal.usersdk.core;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for the Egame account SDK's multipart body: the params as text parts and the file as a
 * part named "file", on httpmime.
 */
public class MultipartDataEntity {
    private final Map<String, String> params;
    private final byte[] file;
    private final String path;

    public MultipartDataEntity(Map<String, String> params, byte[] file, String path, int fileCount) {
        this.params = params;
        this.file = file;
        this.path = path;
    }

    public HttpEntity toHttpEntity() {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addTextBody(param.getKey(), param.getValue(), ContentType.TEXT_PLAIN);
        }
        builder.addBinaryBody("file", file, ContentType.DEFAULT_BINARY, new File(path).getName());
        return builder.build();
    }
}
