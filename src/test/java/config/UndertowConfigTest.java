/*
 * Boots the application with this class also registered as a controller, then sends hand-written
 * requests over a raw socket to check raw characters, cookie values and encoded slashes.
 */
package config;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.bind.annotation.*;

@RestController
@SpringBootTest(classes = {Application.class, UndertowConfigTest.class}, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class UndertowConfigTest {

    @GetMapping("/c")
    String cookie(@CookieValue String a) {
        return a;
    }

    // The blank line ends the headers, and HTTP/1.0 lets the server close the connection, so
    // readAllBytes returns.
    String get(String request) throws Exception {
        try (Socket socket = new Socket("localhost", 8080)) {
            socket.getOutputStream().write((request + "\r\n\r\n").getBytes());
            return new String(socket.getInputStream().readAllBytes());
        }
    }

    @Test
    void acceptsRawCharacters() throws Exception {
        assertTrue(get("GET /a|b HTTP/1.0").contains("\"path\":\"/a|b\""));
    }

    @Test
    void keepsEqualsInCookie() throws Exception {
        // Cookie a should keep everything after its first equals sign, b=c.
        assertTrue(get("GET /c HTTP/1.0\r\nCookie: a=b=c").endsWith("b=c"));
    }

    @Test
    void decodesEncodedSlash() throws Exception {
        assertTrue(get("GET /a%2Fb HTTP/1.0").contains("\"path\":\"/a/b\""));
    }
}
