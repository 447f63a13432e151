#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_texture_disp;
uniform float u_u1, u_u2, u_v1, u_v2, u_dt, u_random, u_part_size;

// A jagged bolt runs along the strip: the displacement texture, read in parts of u_part_size,
// moves it off the middle, and u_random keeps strips apart.
void main()
{
    // The position inside the atlas region, 0 to 1 on each axis.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    float offset = texture2D(u_texture_disp, vec2(floor(p.x / u_part_size) * u_part_size + u_dt * 0.159, u_random)).r - 0.5;
    float bolt = 1.0 - smoothstep(0.0, 0.08, abs(p.y - 0.5 - offset * 0.6));
    gl_FragColor = vec4(vec3(0.7, 0.85, 1.0) * v_color.rgb, bolt * v_color.a * texture2D(u_texture, v_texCoords).a);
}
