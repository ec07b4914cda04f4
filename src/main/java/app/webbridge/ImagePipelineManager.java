/*
 * Keeps one lazily created manager holding a ComponentFactory and a q1_2, both built in
 * getInstance. controller and callback start null, and zoom starts at 0.
 */
package app.webbridge;

import com.facebook.imagepipeline.producers.q1_2;

public final class ImagePipelineManager implements app.monitor.MonitorCallback, ForegroundMonitor.ForegroundListener {

    public static ImagePipelineManager instance;

    public app.monitor.MonitorController controller;
    public ViewRegistry callback;
    public float zoom = 0f;
    public final app.factory.ComponentFactory factory;
    public final q1_2 producer;

    public ImagePipelineManager(app.factory.ComponentFactory factory, q1_2 producer) {
        this.factory = factory;
        this.producer = producer;
    }

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static ImagePipelineManager getInstance() {
        if (instance == null) {

            final q1_2 producer = new q1_2();
            final app.factory.ComponentFactory factory = new app.factory.ComponentFactory();
            instance = new ImagePipelineManager(factory, producer);
        }


        return instance;
    }

}
