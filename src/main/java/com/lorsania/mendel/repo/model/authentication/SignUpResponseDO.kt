package com.lorsania.mendel.repo.model.authentication

/** The created user; the app only checks that a body came back. */
class SignUpResponseDO
