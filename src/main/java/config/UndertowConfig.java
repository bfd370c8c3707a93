/*
 * Relaxes three Undertow request-parsing limits on the embedded servlet server through builder
 * customizers that Spring Boot applies when it builds the server.
 */
package config;

import io.undertow.UndertowOptions;

import org.springframework.boot.web.embedded.undertow.UndertowBuilderCustomizer;
import org.springframework.boot.web.embedded.undertow.UndertowServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Configuration;

@Configuration
public class UndertowConfig implements WebServerFactoryCustomizer<UndertowServletWebServerFactory> {

    @Override
    public void customize(UndertowServletWebServerFactory factory) {
        // The three customizers only set independent flags on one builder, so their order doesn't
        // matter.
        factory.addBuilderCustomizers((UndertowBuilderCustomizer) (builder) -> builder.setServerOption(UndertowOptions.ALLOW_UNESCAPED_CHARACTERS_IN_URL, true));
        // Keeps "=" inside a cookie value, so a=b=c gives value b=c.
        factory.addBuilderCustomizers((UndertowBuilderCustomizer) (builder) -> builder.setServerOption(UndertowOptions.ALLOW_EQUALS_IN_COOKIE_VALUE, true));
        // Lets %2F in a request path be decoded to a slash.
        factory.addBuilderCustomizers((UndertowBuilderCustomizer) (builder) -> builder.setServerOption(UndertowOptions.ALLOW_ENCODED_SLASH, true));
    }
}
