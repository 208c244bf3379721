package com.lorsania.mendel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsania.mendel.fragments.login.LoginFragment;
import com.lorsania.mendel.fragments.signup.SignUpFragment;

import org.junit.Test;

public class SignInTest extends AppTestBase {

  @Test
  public void newUserSeesLogInTabThenSignUpTab() throws Exception {
    launch();
    assertTrue(current() instanceof LoginFragment);
    view(R.id.signup).performClick();
    assertTrue(current() instanceof SignUpFragment);
    view(R.id.login).performClick();
    assertTrue(current() instanceof LoginFragment);
  }
}
