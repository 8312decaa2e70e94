/*
 * Checks that a handler parameter of type CurrentAction is filled in for each request by the setup
 * in MockCurrentActionResolverConfig. The test registers that config and a minimal controller in a
 * web context and drives the controller through MockMvc. It then checks three cases: the
 * mockLoginName parameter supplies the name, and a blank name gives an empty body.
 */
package com.melnelor.dasc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.melnelor.dcc.security.auth.api.CurrentAction;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

public class MockCurrentActionResolverTest {

    /**
     * The controller echoes the resolved login name as the response body, so each expected body
     * shows what the parameter received.
     */
    @EnableWebMvc
    @RestController
    static class LoginController {
        @GetMapping("/login")
        public String login(CurrentAction currentAction) {
            return currentAction.getCurrentUserLoginName();
        }
    }

    @Test
    public void resolvesCurrentActionForHandler() throws Exception {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.setServletContext(new MockServletContext());
        context.register(MockCurrentActionResolverConfig.class, LoginController.class);
        context.refresh();
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(context).build();

        mvc.perform(get("/login").param("mockLoginName", "bob")).andExpect(content().string("bob"));
        // A whitespace-only name yields an empty body rather than echoing the space back.
        mvc.perform(get("/login").param("mockLoginName", " ")).andExpect(content().string(""));

        // A CurrentAction already stored under the request attribute currentAction takes
        // precedence over the parameter, so the body is alice, not bob.
        CurrentAction given = new CurrentAction();
        given.setCurrentUserLoginName("alice");
        mvc.perform(get("/login").param("mockLoginName", "bob").requestAttr("currentAction", given))
                .andExpect(content().string("alice"));
    }
}
