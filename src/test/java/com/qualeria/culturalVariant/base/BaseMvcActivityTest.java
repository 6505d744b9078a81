/*
 * Calls every model through the app's own request path and checks what arrives. It scans the
 * compiled model classes and calls each one's post method with "1" or a temp file as arguments.
 * Before each call it answers every path that the model's nested service interfaces declare, with
 * "[]" or "{}" depending on the entity type. It feeds the resulting Flowable to
 * Probe.requestNetWorkData under the model's TAG. Once every tag has been delivered, it checks the
 * entity types, that the set of requested paths equals the set of declared paths, and the shape of
 * the multipart upload.
 */
package com.qualeria.culturalVariant.base;

import android.os.Bundle;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BaseMvcActivityTest extends AppTestCase {

    /** A bare screen that keeps what requestNetWorkData hands it, by tag. */
    public static class Probe extends BaseMvcActivity {
        /**
         * Keyed by tag; a later delivery under the same tag overwrites the earlier one.
         */
        public final Map<String, Object> got = new HashMap<String, Object>();

        protected int getLayoutId() { return R.layout.applayout_custom_swipehead; }
        protected void setupViews(Bundle savedInstanceState) { }
        protected void setListeners() { }
        protected void initialized() { }
        protected boolean isUseDefaultBroadCastReceiver() { return false; }
        protected boolean isUseDefaultHeader() { return false; }
        protected boolean isUseDefaultLoading() { return false; }
        public void loadDataSuccess(Object data, String tag) { got.put(tag, data); }
        public void loadDataError(Throwable error, String tag) { got.put(tag, error); }
    }

    @Test
    public void everyModelAsksTheStandInAndDeliversItsEntityUnderItsTag() throws Exception {
        final Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        File img = File.createTempFile("head", ".png");
        Files.write(img.toPath(), "PNGDATA".getBytes());
        Path root = new File("target/classes").toPath();
        // Reads target/classes, so the main classes must be compiled first; names containing "$"
        // (nested classes such as the service interfaces) are skipped.
        List<Path> files = Files.walk(root.resolve("com/qualeria/culturalVariant/mvc/model"))
                .filter(p -> p.toString().endsWith(".class") && !p.toString().contains("$")).collect(Collectors.toList());
        final Map<String, Class<?>> types = new HashMap<String, Class<?>>();
        Set<String> paths = new HashSet<String>();
        for (Path file : files) {
            // Turns com/…/X.class into com.….X.
            String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
            Class<?> cls = Class.forName(name);
            // Each model needs a public no-argument constructor.
            Object model = cls.newInstance();
            for (Method post : cls.getMethods()) {
                if (!post.getName().equals("post")) {
                    continue;
                }
                Object[] args = new Object[post.getParameterTypes().length];
                for (int i = 0; i < args.length; i++) {
                    // File parameters get the temp image and everything else gets "1", which is
                    // why the upload's modelType is "1" below.
                    args[i] = post.getParameterTypes()[i] == File.class ? img : "1";
                }
                // The return type must be generic; for Flowable<ArrayList<Foo>>, entity is
                // ArrayList.class and the answer is "[]".
                Type type = ((ParameterizedType) post.getGenericReturnType()).getActualTypeArguments()[0];
                Class<?> entity = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
                for (Class<?> service : cls.getDeclaredClasses()) {
                    for (Method call : service.getMethods()) {
                        // Each service method must carry POST or GET; with neither,
                        // getAnnotation(GET.class) is null and this throws.
                        String path = call.isAnnotationPresent(POST.class) ? call.getAnnotation(POST.class).value()
                                : call.getAnnotation(GET.class).value();
                        path = path.replace("?", ""); // one path ends in an empty query
                        paths.add(path);
                        answer(path, entity == ArrayList.class ? "[]" : "{}");
                    }
                }
                // TAG must be a public field. A model whose post is missing, or two models sharing
                // a TAG, leaves types smaller than files and fails the size check.
                String tag = (String) cls.getField("TAG").get(model);
                types.put(tag, entity);
                probe.requestNetWorkData((Flowable<?>) post.invoke(model, args), tag);
            }
        }
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until one delivery has arrived per tag, successes and errors alike.
                return probe.got.size() == types.size();
            }
        });
        assertEquals(files.size(), types.size());
        for (Map.Entry<String, Class<?>> type : types.entrySet()) {
            // An error delivered as a Throwable fails isInstance, and the message shows what
            // arrived instead.
            assertTrue(type.getKey() + " got " + probe.got.get(type.getKey()), type.getValue().isInstance(probe.got.get(type.getKey())));
        }
        Set<String> asked = new HashSet<String>();
        for (BackendServer.Request request : server.requests()) {
            asked.add(request.path);
        }
        // Equality means each declared path was requested and no other path was.
        assertEquals(paths, asked);
        // The multipart shape: the file travels in the body, the rest in the query.
        BackendServer.Request upload = request("/appUser/uploadAppFiles.do");
        assertTrue(upload.body.contains("name=\"file\"; filename=\"" + img.getName() + "\"") && upload.body.contains("PNGDATA"));
        assertEquals("1", upload.param("modelType"));
    }
}
