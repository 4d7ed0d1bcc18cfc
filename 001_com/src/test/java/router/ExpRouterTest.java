package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.cdo.component.service.ServiceRegistry;

import org.junit.Test;

import java.util.List;

/** Services registered the way the generated ServiceInit classes do it, found through ExpRouter. */
public class ExpRouterTest {

    public static class Answer implements RouterSupplier<String> {
        @Override
        public String call() {
            return "answer";
        }
    }

    public static class Twice implements RouterFunction<Object, Integer> {
        @Override
        public Integer call(Object value) {
            return 2 * (Integer) value;
        }
    }

    public static class Sum implements RouterBiFunction<Object, Object, Integer> {
        @Override
        public Integer call(Object a, Object b) {
            return (Integer) a + (Integer) b;
        }
    }

    public static class Join implements RouterFunction3<Object, Object, Object, Object, String> {
        @Override
        public String call(Object a, Object b, Object c, Object d) {
            return "" + a + b + c + d;
        }
    }

    public interface Greeter {
        String greet();
    }

    public static class Hello implements Greeter {
        @Override
        public String greet() {
            return "hello";
        }
    }

    public static class Hi implements Greeter {
        @Override
        public String greet() {
            return "hi";
        }
    }

    @Test
    public void callMethodPicksTheServiceTypeByArgumentCount() {
        ServiceRegistry.register(RouterSupplier.class, "calc", Answer.class, true);
        ServiceRegistry.register(RouterFunction.class, "calc", Twice.class, true);
        ServiceRegistry.register(RouterBiFunction.class, "calc", Sum.class, true);
        ServiceRegistry.register(RouterFunction3.class, "calc", Join.class, true);

        assertEquals("answer", ExpRouter.<String>callMethod("calc"));
        assertEquals(42, (int) ExpRouter.<Integer>callMethod("calc", 21));
        assertEquals(5, (int) ExpRouter.<Integer>callMethod("calc", 2, 3));
        assertEquals("abcd", ExpRouter.<String>callMethod("calc", "a", "b", "c", "d"));
    }

    @Test
    public void servicesAreFoundByKeyAndAllTogether() {
        ServiceRegistry.register(Greeter.class, "hello", Hello.class, true);
        ServiceRegistry.register(Greeter.class, "hi", Hi.class, false);

        assertEquals("hi", ExpRouter.findInstance(Greeter.class, "hi").greet());
        List<Greeter> all = ExpRouter.getAllServices(Greeter.class);
        assertEquals(2, all.size());
        assertTrue(ExpRouter.findInstance(Greeter.class, "hello")
                == ExpRouter.findInstance(Greeter.class, "hello"));
    }
}
