/*
 * Supplies a CurrentAction argument to Spring MVC controller methods. It reuses a request-scoped
 * "currentAction" attribute when one exists, and otherwise builds a new one whose login name may
 * come from the mockLoginName request parameter. The new object is not stored back as an
 * attribute, so each resolution in a request without that attribute creates a separate instance.
 */
package com.melnelor.dasc;

import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class MockCurrentActionResolver implements HandlerMethodArgumentResolver {

    /**
     * Read on every call but applied only when no request attribute exists; a blank or absent
     * value leaves the login name unset.
     */
    public static final String MOCK_USER_LOGINNAME_PARAMETER_NAME = "mockLoginName";

    protected Logger log = LoggerFactory.getLogger(getClass());

    @Override
    public boolean supportsParameter(MethodParameter methodParameter) {
        // Exact class match, so subclasses of CurrentAction are not resolved here.
        return methodParameter.getParameterType().equals(CurrentAction.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {

        String attrName = "currentAction";
        // An existing attribute wins and is returned unchanged, even when mockLoginName is
        // supplied.
        Object currentAction = webRequest.getAttribute(attrName, WebRequest.SCOPE_REQUEST);
        String mockLoginName = webRequest.getParameter(MOCK_USER_LOGINNAME_PARAMETER_NAME);

        if (currentAction == null) {
            log.debug("new CurrentAction");
            currentAction = new CurrentAction();
            if (StringUtil.isNotBlank(mockLoginName)) {
                ((CurrentAction) currentAction).setCurrentUserLoginName(mockLoginName);
            }
        }
        return currentAction;
    }

}
