package Wb

class l_2 : IllegalStateException()
